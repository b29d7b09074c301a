/*
 * Lists cached entries and turns a null DAO result into an empty list.
 */
package repository

import core.EventRepository

suspend fun EventRepository.listCoroutine(): List<*> {
    return database.cacheDao().getEntries() ?: listOf<Any?>()
}
