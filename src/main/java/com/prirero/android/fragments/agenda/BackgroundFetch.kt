/*
 * Sends a GET request through the repository only for its side effects; the response is dropped,
 * and any Exception is reported rather than rethrown.
 */
package com.prirero.android.fragments.agenda

import o.LogFacade
import core.EventRepository

internal suspend fun EventRepository.backgroundFetch(endpoint: String, headers: Map<String, String>, cache: Boolean) {
    try {
        request("GET", endpoint, headers = headers, useCache = cache)
    } catch (error: Exception) {
        // Record the failure with the error reporter.
        LogFacade.report(error)
    }
}
