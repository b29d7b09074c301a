/*
 * POSTs to the url, then answers from the local cache keyed by url, a headers hash and the event
 * id: a live, deduplicated stream when caching is on and the POST returned a body, otherwise at
 * most one cached value.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import core.EventRepository
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull

class CarouselNavLoadPostCached(private val cacheResponse: Boolean, private val provider: EventRepository, private val url: String, private val headers: Map<*, *>, private val reference: TypeReference<Any>, private val requestHeaders: Map<*, *>, ) {
    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        // Any failure, Errors included, becomes null and sends control to the one-shot cache read.
        val response: String? = try {
            provider.request(
                "POST",
                url,
                headers,
                requestHeaders,
                cacheResponse
            )
        } catch (e: Throwable) {
            null
        }
        // Equal header maps give equal hash codes, so the same headers always hit the same cache
        // key.
        val eid = headers.hashCode()
        if (cacheResponse && response != null) {
            // The event id stays empty while the provider's lateinit event is unset.
            val pid = try {
                provider.event.appEIDPID
            } catch (e: UninitializedPropertyAccessException) {
                ""
            }
            val type = reference
            val flow = provider
                .database
                .cacheDao()
                .observe(url, eid, pid)
                .distinctUntilChanged()
            // emitAll keeps invoke suspended while the observed rows are collected; rows or
            // content that are null are skipped, and parsing runs on the provider's dispatcher.
            collector.emitAll(
                flow.mapNotNull { it?.content }
                    .map { EventRepository.objectMapper().readValue(it, type) }
                    .flowOn(provider.dispatcher)
            )
        } else {
            val pid = try {
                provider.event.appEIDPID
            } catch (e: UninitializedPropertyAccessException) {
                ""
            }
            val cache = provider
                .database
                .cacheDao()
                .fetch(url, eid, pid)
                ?: return
            val result: Any = EventRepository
                .objectMapper()
                .readValue(cache.content, reference)
            collector.emit(result)
        }
    }

}
