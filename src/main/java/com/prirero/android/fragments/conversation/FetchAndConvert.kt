/*
 * Issues a GET, parses the string response into the referenced type and emits it; a null response
 * emits null.
 */
package com.prirero.android.fragments.conversation

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import core.EventRepository

suspend fun FlowCollector<Any?>.fetchAndConvert(
    userInfoProvider: EventRepository,
    path: String,
    params: Map<String, String?>,
    isSafetyCheck: Boolean,
    reference: TypeReference<*>
) {
    // Unlike the navigation loader, request and parse errors propagate to the collector.
    val response = userInfoProvider.request("GET", path, params = params, useCache = isSafetyCheck) as String?
    val converted = response?.let { EventRepository.mapper().readValue(it, reference) }
    this.emit(converted)
}
