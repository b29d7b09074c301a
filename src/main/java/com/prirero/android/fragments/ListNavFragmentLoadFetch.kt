/*
 * Sends a GET request, parses the returned JSON into the requested type with the repository's
 * mapper, and emits the typed value.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import core.EventRepository

private suspend inline fun <T> FlowCollector<T>.ListNavFragmentLoadFetch(
        apiClient: EventRepository,
        requestUrl: String,
        cacheParamsMap: Map<String, Any>,
        offlineOkay: Boolean,
        outType: TypeReference<Any>,
) {
    // The cache parameters are sent as headers, and the response is cast to String before parsing.
    val jsonStr = apiClient.request("GET", requestUrl, headers = cacheParamsMap, useCache = offlineOkay) as String
    val typedValue = EventRepository.objectMapper().readValue<Any>(jsonStr, outType)
    emit(typedValue as T)
}
