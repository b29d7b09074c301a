/*
 * Turns a collector of typed values into a collector of strings: each JSON string is parsed into
 * type T with the shared object mapper and then forwarded.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import core.EventRepository
import kotlinx.coroutines.flow.FlowCollector

class SessionsNavReadCollector<T: Any>(
    private val collector: FlowCollector<T>,
    private val reference: TypeReference<T>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        collector.emit(
            EventRepository
                .objectMapper()
                .readValue(value, reference)
        )
    }
}
