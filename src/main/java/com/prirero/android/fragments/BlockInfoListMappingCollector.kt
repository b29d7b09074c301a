/*
 * Decodes each JSON string into T with the shared object mapper and passes the result to the
 * wrapped collector.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import core.EventRepository
import kotlinx.coroutines.flow.FlowCollector

class BlockInfoListMappingCollector<T>(
    private val collector: FlowCollector<T>,
    private val reference: TypeReference<T>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        val mapped = EventRepository
            .objectMapper()
            .readValue<T>(value, reference)

        // A malformed string throws from readValue and is never forwarded.
        collector.emit(mapped)
    }
}
