/*
 * Adapts a string collector: each emitted JSON string is parsed by the shared Jackson mapper into
 * a block list and passed downstream, and a parse error is thrown back to the emitting flow.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo
import core.EventRepository
import kotlinx.coroutines.flow.FlowCollector

class BlocksReadCollector(
    private val collector: FlowCollector<List<BlockInfo<*, *>>>,
    private val reference: TypeReference<List<BlockInfo<*, *>>>,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        val read = EventRepository.objectMapper().readValue<List<BlockInfo<*, *>>>(
            value,
            reference
        )
        collector.emit(read)
    }
}
