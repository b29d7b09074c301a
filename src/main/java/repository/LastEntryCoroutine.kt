/*
 * Returns the cache DAO's last entry unchanged, which may be null.
 */
package repository

import core.EventRepository

suspend fun EventRepository.lastEntryCoroutine(): Any? {
  return database.cacheDao().getLastEntry()
}
