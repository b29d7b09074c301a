/*
 * Sends a GET request whose response is discarded; any exception is reported and never reaches the
 * caller.
 */
package com.prirero.android.models.block

import core.EventRepository
import o.LogFacade

class LazyBlockFetchQuiet(
        private val provider: EventRepository,
        private val endpoint: String,
        private val additionalHeaders: Map<*, *>,
        private val cache: Boolean,
) {
    suspend fun run() {
        try {
            // The result is ignored, so only the request's side effects matter.
            provider.request("GET", endpoint, headers = additionalHeaders, useCache = cache)
        } catch (e: Exception) {
            LogFacade.report(e)
        }
    }
}
