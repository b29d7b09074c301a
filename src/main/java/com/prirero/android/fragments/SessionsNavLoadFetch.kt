/*
 * Runs a GET through the event repository and emits the response body decoded to the requested
 * type.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import core.EventRepository
import kotlinx.coroutines.flow.FlowCollector

internal suspend inline fun <reified T : Any> FlowCollector<Any?>.sessionsLoadFetch(
    dataSource: EventRepository,
    url: String,
    headers: Map<String, Any?>,
    observe: Boolean,
    typeRef: TypeReference<T>
) {
    val value = dataSource.request("GET", url, headers = headers, useCache = observe)

    // A null response is emitted as null rather than skipped.
    emit(value?.let { EventRepository.objectMapper().readValue(it, typeRef) })
}
