/*
 * Sends a GET through EventRepository, discards the result, and hands any Exception to
 * LogFacade.report instead of rethrowing it.
 */
package com.prirero.android.fragments

import core.EventRepository
import o.LogFacade

private suspend fun loadAndReport(
    client: EventRepository,
    url: String,
    headers: Map<*, *>,
    ignore: Boolean,
) {
    try {
        client.request("GET", url, headers = headers, useCache = ignore)
    } catch (e: Exception) {
        LogFacade.report(e)
    }
}
