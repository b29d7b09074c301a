package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference
import core.EventRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Decodes every JSON string of [upstream] with [typeRef] and emits the decoded form
 */
internal class DecodingFlow<T>(
    private val upstream: Flow<String?>,
    private val typeRef: TypeReference<T>
) : Flow<T> {

    /**
     * Each collect call collects upstream again; a decode failure ends the collection.
     */
    override suspend fun collect(collector: FlowCollector<T>) {

        // Strings are decoded one at a time, in upstream order.
        upstream.collect { out: String? ->
            collector.emit(
                EventRepository.jacksonConverter.readValue(out, typeRef)
            )
        }
    }
}
