/*
 * Runs a GET through the event repository, maps the response to the referenced type and emits it
 * once; errors propagate uncaught.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import core.EventRepository
import kotlinx.coroutines.flow.FlowCollector

class CarouselNavLoadFetch(
    private val provider: EventRepository,
    private val url: String,
    private val headers: Map<*, *>,
    private val enabled: Boolean,
    private val reference: TypeReference<Any>
) {

    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        provider
            .request("GET", url, headers = headers, useCache = enabled)
            .let {
                val mapper = EventRepository.objectMapper()
                // A String body is raw JSON text to parse; any other body is an already-decoded
                // object that convertValue remaps.
                if (it is String) {
                    mapper.readValue<Any>(it, reference)
                } else {
                    mapper.convertValue<Any>(it, reference)
                }
            }.let {
                collector.emit(it)
            }
    }

}
