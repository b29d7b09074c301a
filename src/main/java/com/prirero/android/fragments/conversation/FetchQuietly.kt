/*
 * Fires a GET and discards its result, logging any thrown Exception instead of rethrowing.
 */
package com.prirero.android.fragments.conversation

import o.LogFacade
import core.EventRepository

suspend fun EventRepository.fetchQuietly(path: String, params: Map<String, String?>, isSafetyCheck: Boolean) {
    try {
        request("GET", path, params = params, useCache = isSafetyCheck)
    } catch (e: Exception) {
        LogFacade.log(e)
    }
}
