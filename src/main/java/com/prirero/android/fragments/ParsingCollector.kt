/*
 * Decodes each upstream value as JSON with the repository's shared object mapper and forwards the
 * decoded list downstream.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import core.EventRepository
import kotlinx.coroutines.flow.FlowCollector

class ParsingCollector(
    private val collector: FlowCollector<List<Map<String, Any?>>>,
    private val reference: TypeReference<List<Map<String, Any?>>>
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // A null or non-string value makes the cast throw, and malformed JSON throws from Jackson;
        // either ends the collection.
        collector.emit(EventRepository.objectMapper().readValue(value as String, reference))
    }

}
