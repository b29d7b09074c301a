/*
 * Cold flow that turns a string source into block lists: every collect starts the source anew and
 * routes each string through BlocksReadValueCollector for parsing.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BlocksReadValueFlow(
    private val source: Flow<String>,
    private val reference: TypeReference<List<BlockInfo<*, *>>>,
) : Flow<List<BlockInfo<*, *>>> {
    override suspend fun collect(collector: FlowCollector<List<BlockInfo<*, *>>>) {
        source.collect(BlocksReadValueCollector(collector, reference))
    }
}
