/*
 * Wraps a string flow so that each collection re-collects the source and yields parsed block lists
 * through BlocksReadCollector, with nothing buffered or shared between collectors.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BlocksReadFlow(
    private val source: Flow<String>,
    private val reference: TypeReference<List<BlockInfo<*, *>>>,
) : Flow<List<BlockInfo<*, *>>> {
    override suspend fun collect(collector: FlowCollector<List<BlockInfo<*, *>>>) {
        source.collect(BlocksReadCollector(collector, reference))
    }
}
