/*
 * Issues a GET only for its effect: the response is discarded and ordinary exceptions are logged.
 */
package com.prirero.android.models.ds

import core.EventRepository
import o.LogFacade
import kotlin.coroutines.cancellation.CancellationException

/**
 * Fetches the endpoint, logging any error instead of throwing it
 */
internal suspend fun EventRepository.fetchIgnoringErrors(
        endpoint: String,
        additionalHeaders: Map<String, String>,
        cache: Boolean
) {
    try {
        fetchJson(
                httpMethod = "GET",
                endpointPath = endpoint,
                additionalHeaders = additionalHeaders,
                includeConferenceHeaders = cache
        )
    } catch (cancellation: CancellationException) {
        // Cancellation is rethrown so the caller's coroutine still stops instead of being logged.
        throw cancellation
    } catch (error: Exception) {
        LogFacade.report(error)
    }
}
