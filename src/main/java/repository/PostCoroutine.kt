package repository

import core.EventRepository as DataRepository

/**
 * Stores the request in the local cache, keyed by its url.
 */
suspend fun DataRepository.postCoroutine(url: String, request: String) {
    database.cacheDao().insert(CacheEntry(url, request))
}
