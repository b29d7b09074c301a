/*
 * Sends a POST request, then emits results typed from the local cache entry keyed by URL,
 * parameter hash and event id. Request failures are swallowed, so the cache is still read after a
 * failed request. When the call is event-scoped and the request succeeded, every later cache
 * change is streamed. Otherwise the current cached row is emitted once, or nothing if no row
 * exists.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import core.EventRepository

private suspend inline fun FlowCollector<Any?>.ListNavFragmentLoadPostCached(
        eventScoped: Boolean,
        apiClient: EventRepository,
        requestUrl: String,
        readParamsMap: Map<String, Any>,
        outType: TypeReference<Any>,
        keyParamsMap: Map<String, Any>,
) {
    val jsonIfNull = try {
        apiClient.request(
                "POST",
                requestUrl,
                params = readParamsMap,
                headers = keyParamsMap,
                useCache = eventScoped
        )
    } catch (e: CancellationException) {
        // Cancellation is rethrown so the coroutine still stops; any other failure becomes null
        // and falls back to a single cache read.
        throw e
    } catch (e: Throwable) {
        null
    }

    // The event is a lateinit property and may not be set yet.
    val eventId = try {
        apiClient.event.appEIDPID
    } catch (e: UninitializedPropertyAccessException) {
        ""
    }

    // Both conditions must hold to observe the cache; a failed request or an unscoped call reads
    // it only once.
    if (eventScoped && jsonIfNull != null) {
        val cacheFlow = apiClient.database.cacheDao()
                .observe(requestUrl, readParamsMap.hashCode(), eventId)
                .distinctUntilChanged()
                .mapNotNull { it?.json }
                .map { EventRepository.objectMapper().readValue(it, outType) }
                .flowOn(apiClient.dispatcher)
        // emitAll suspends for as long as the cache flow runs, so the return is reached only after
        // that flow completes.
        emitAll(cacheFlow)
        return
    }

    val cachedValue = apiClient.database.cacheDao()
            .fetch(requestUrl, readParamsMap.hashCode(), eventId)
    if (cachedValue == null) return

    val value: Any = EventRepository.objectMapper().readValue(cachedValue.json, outType)
    emit(value)
}
