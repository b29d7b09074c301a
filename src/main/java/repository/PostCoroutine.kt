/*
 * Stores the url and request pair as a new cache entry.
 */
package repository

import core.EventRepository

suspend fun EventRepository.postCoroutine(url: String, request: String) {
    database.cacheDao().insert(CacheEntry(url, request))
}
