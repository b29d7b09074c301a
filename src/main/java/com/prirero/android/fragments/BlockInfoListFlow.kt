/*
 * Exposes a flow of JSON strings as a flow of block info lists, decoding each string only when it
 * arrives and the flow is being collected.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BlockInfoListFlow(
    private val flow: Flow<String>,
    private val reference: TypeReference<List<BlockInfo<*, *>>>
) : Flow<List<BlockInfo<*, *>>> {
    override suspend fun collect(collector: FlowCollector<List<BlockInfo<*, *>>>) {
        // Each upstream string is decoded with this flow's own type reference.
        flow.collect(BlockInfoListMappingCollector(collector, reference))
    }
}
