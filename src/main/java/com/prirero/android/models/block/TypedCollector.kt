/*
 * Adapts a collector of block lists into one that accepts JSON strings, parsing each before
 * passing it on.
 */
package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference
import core.EventRepository
import kotlinx.coroutines.flow.FlowCollector

internal class TypedCollector(
    private val collector: FlowCollector<List<BlockInfo<*, *>>>,
    private val typeRef: TypeReference<List<BlockInfo<*, *>>>,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // A parse failure throws out of emit and ends the upstream collection.
        val t = EventRepository.jacksonConverter.readValue(value, typeRef)
        collector.emit(t)
    }
}
