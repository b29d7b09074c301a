/*
 * Sends a GET through the repository and drops the response; any Exception is reported to
 * LogFacade and not rethrown.
 */
package o

import o.LogFacade

import core.EventRepository

class FetchRequestAction(private val provider: EventRepository, private val url: String, private val map: Map<String, *>, private val authenticated: Boolean) {
    suspend operator fun invoke() {
        try {
            provider.request("GET", url, headers = map, useCache = authenticated)
        } catch (e: Exception) {
            LogFacade.report(e)
        }
    }
}
