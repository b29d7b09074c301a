/*
 * Sends a GET request only for its side effects, discarding the response and logging any Exception
 * instead of passing it on.
 */
package com.prirero.android.fragments

import core.EventRepository
import o.LogFacade

private suspend inline fun ListNavFragmentLoadFetchQuiet(
        apiClient: EventRepository,
        requestUrl: String,
        onlineParams: Map<String, Any>,
        offlineOkay: Boolean
) {
    try {
        apiClient.request("GET", requestUrl, headers = onlineParams, useCache = offlineOkay)
    } catch (e: Exception) {
        LogFacade.logException(e)
    }
}
