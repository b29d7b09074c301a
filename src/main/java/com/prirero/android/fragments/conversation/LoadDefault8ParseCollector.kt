/*
 * Parses each JSON string into the type described by a Jackson type reference and passes the
 * result downstream.
 */
package com.prirero.android.fragments.conversation

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import core.EventRepository

class LoadDefault8ParseCollector<T>(
    private val collector: FlowCollector<T>,
    private val reference: TypeReference<T>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // Malformed JSON makes readValue throw, which ends the collection.
        val parsed: T = EventRepository.objectMapper().readValue(value, reference)
        collector.emit(parsed)
    }
}
