/*
 * Issues a GET only for its side effects, discarding the response and reporting any exception
 * instead of throwing it.
 */
package com.prirero.android.fragments

import o.LogFacade
import core.EventRepository

internal suspend inline fun SessionsNavLoadFetchQuiet(
    dataSource: EventRepository,
    url: String,
    headers: Map<String, Any?>,
    observe: Boolean
) {
    try {
        dataSource.request("GET", url, headers = headers, useCache = observe)
    } catch (e: Exception) {
        LogFacade.report(e)
    }
}
