/*
 * Sends a GET request through the repository and discards the response, logging any exception
 * instead of rethrowing it.
 */
package o

import core.EventRepository
import o.LogFacade

class HttpGetLambda(
    private val provider: EventRepository,
    private val url: String,
    private val params: Map<String, Any?>,
    private val flag: Boolean
) {
    suspend operator fun invoke() {
        try {
            provider.request("GET", url, null, params, flag)
        } catch (e: Exception) {
            LogFacade.log(e)
        }
    }
}
