/*
 * Parses each incoming JSON string with the shared Jackson mapper and the given type reference,
 * then emits the resulting block list downstream, while malformed input throws out of emit.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo
import core.EventRepository
import kotlinx.coroutines.flow.FlowCollector

class BlocksReadValueCollector(
    private val collector: FlowCollector<List<BlockInfo<*, *>>>,
    private val reference: TypeReference<List<BlockInfo<*, *>>>,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        val blocks = EventRepository.objectMapper().readValue<List<BlockInfo<*, *>>>(
            value,
            reference
        )
        collector.emit(blocks)
    }
}
