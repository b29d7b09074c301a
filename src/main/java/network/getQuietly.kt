/*
 * Sends a GET, discards its result, and reports any exception to LogFacade instead of throwing.
 */
package network

import core.EventRepository
import o.LogFacade

suspend fun EventRepository.getQuietly(
  uri: String,
  params: Map<String, String>,
  useCache: Boolean,
) {
  try {
    request("GET", uri, params = params, useCache = useCache)
  } catch (e: Exception) {
    LogFacade.report(e)
  }
}
