/*
 * Sends a POST through EventRepository, then emits typed values read from the local response
 * cache, not from the request's return value. The cache is looked up by url, the params hash and
 * the event id. With streaming on and a non-null response, each distinct cached value is emitted
 * as it changes. Otherwise the stored entry is emitted once, or nothing if none exists.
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

private suspend fun <T> FlowCollector<T>.loadPostOrFallback(
    useStream: Boolean,
    client: EventRepository,
    url: String,
    params: Map<*, *>,
    ref: TypeReference<T>,
    headers: Map<*, *>,
) {
    // runCatching turns any request failure into null, which selects the one-time cache read
    // below.
    val resp: String? = runCatching {
        client.request(
            "POST",
            url,
            params,
            headers,
            useStream
        )
    }.getOrNull()

    if (useStream && resp != null) {
        // Equal params maps give the same hashCode, so they share one cache entry.
        val tokenIn = params.hashCode()
        val eid = client.event?.appEIDPID.orEmpty()
        val flow = client.database
            .cacheDao()
            .observe(url, tokenIn, eid)
            .distinctUntilChanged()
        // emitAll suspends while the DAO flow is collected, so the return below only runs once
        // that flow completes.
        emitAll(
            flow.mapNotNull { it?.response }
                .map { EventRepository.objectMapper().readValue(it, ref) }
                .flowOn(client.dispatcher)
        )
        return
    }

    // Without streaming, or when the request failed, emit the cached response once.
    val eid = client.event?.appEIDPID.orEmpty()
    val cache = client.database
        .cacheDao()
    val cacheKey = params.hashCode()
    val cached = cache.fetch(url, cacheKey, eid) ?: return
    emit(
        EventRepository.objectMapper().readValue(
            cached.response,
            ref
        )
    )
}
