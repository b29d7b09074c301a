package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference
import core.EventRepository
import kotlinx.coroutines.flow.FlowCollector

/**
 * Fetches the given endpoint and emits the response converted to the given [T] type
 */
internal suspend inline fun <reified T> FlowCollector<T?>.fetchConverted(
    provider: EventRepository,
    endpoint: String,
    additionalHeaders: Map<String, String>,
    cache: Boolean,
    typeRef: TypeReference<T>,
) {
    // Nothing is caught here, so a failed fetch reaches the collector.
    val json = provider.fetchJson(
        httpMethod = "GET",
        endpointPath = endpoint,
        additionalHeaders = additionalHeaders,
        includeConferenceHeaders = cache
    )

    // The returned JSON text is parsed into T.
    emit(
        EventRepository.jacksonConverter.readValue(json, typeRef)
    )
}
