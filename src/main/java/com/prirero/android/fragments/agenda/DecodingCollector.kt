/*
 * Adapts a collector of decoded filter categories so that it accepts JSON strings, parsing each
 * one with the repository's shared mapper.
 */
package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import core.EventRepository

internal class DecodingCollector(
        private val collector: FlowCollector<List<FilterCategory>>,
        private val typeRef: TypeReference<List<FilterCategory>>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // A parse failure throws out of emit, which ends the upstream collection.
        collector.emit(EventRepository.mapper().readValue(value, typeRef))
    }
}
