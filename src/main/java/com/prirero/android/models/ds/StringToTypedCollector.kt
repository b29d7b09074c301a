/*
 * Decodes each incoming string with the repository's shared reader and passes the typed result on.
 */
package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference
import core.EventRepository
import kotlinx.coroutines.flow.FlowCollector

internal class StringToTypedCollector(
    private val collector: FlowCollector<Any?>,
    private val typeRef: TypeReference<Any?>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // The reader is fetched on every emit rather than held by the collector.
        val result = EventRepository.Companion.read()
            .readValue(value, typeRef)
        collector.emit(result)
    }
}
