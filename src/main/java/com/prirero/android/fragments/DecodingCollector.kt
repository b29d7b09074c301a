/*
 * Wraps a downstream collector: each JSON string it receives is parsed into T with
 * EventRepository's object mapper and forwarded, and parse errors propagate.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import core.EventRepository
import kotlinx.coroutines.flow.FlowCollector

class DecodingCollector<T>(
    private val collector: FlowCollector<T>,
    private val typeReference: TypeReference<T>
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        val decoded = EventRepository.objectMapper().readValue(value, typeReference)
        collector.emit(decoded)
    }
}
