/*
 * Sends a POST, then answers from the local cache table instead of from the response itself. If
 * observing and the POST returned a value, it streams each changed cached row for the url, body
 * hash and event id, skipping rows with null JSON and decoding on the repository's dispatcher.
 * Otherwise it emits one stored row, or nothing.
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

internal suspend inline fun <reified T : Any> FlowCollector<Any?>.sessionsLoadPostCached(
    observe: Boolean,
    dataSource: EventRepository,
    url: String,
    body: Map<String, Any?>,
    typeRef: TypeReference<T>,
    headers: Map<String, Any?>
) {
    // Any failure becomes null, which sends control to the one-shot cache read.
    val res = runCatching { dataSource.request("POST", url, body, headers, observe) }.getOrNull()

    // The event id stays empty until an event has been set on the data source.
    val appEIDPID = try {
        dataSource.event.appEIDPID
    } catch (e: UninitializedPropertyAccessException) {
        ""
    }
    // Cache rows are keyed by the body's hashCode, so equal bodies share a row.
    val reqHash = body.hashCode()

    if (observe && res != null) {
        // Built from the reified T here rather than reusing typeRef.
        val reference = object : TypeReference<T>() {}
        emitAll(
            dataSource.database.cacheDao().observe(url, reqHash, appEIDPID)
                .distinctUntilChanged()
                .mapNotNull { it?.json }
                .map { EventRepository.objectMapper().readValue(it, reference) }
                .flowOn(dataSource.dispatcher)
        )
    } else {
        // Otherwise the cached response is emitted once, if there is one.
        val cached = dataSource.database.cacheDao().fetch(url, reqHash, appEIDPID) ?: return
        emit(EventRepository.objectMapper().readValue(cached.json, typeRef))
    }
}
