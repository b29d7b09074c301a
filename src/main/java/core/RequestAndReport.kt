/*
 * Sends a GET request and discards the reply; any thrown Exception is reported rather than
 * rethrown.
 */
package core

import core.EventRepository
import o.LogFacade

suspend fun requestAndReport(
    dataProvider: EventRepository,
    path: String,
    params: Map<String, Any?>,
    cache: Boolean
) {
    try {
        dataProvider.request("GET", path, params = params, useCache = cache)
    } catch (e: Exception) {
        LogFacade.report(e)
    }
}
