/*
 * Looks up the cached entry that matches both the url and the request.
 */
package repository

import core.EventRepository

suspend fun EventRepository.pairCoroutine(url: String, request: String): Any? {
  return database.cacheDao().findEntry(url, request)
}
