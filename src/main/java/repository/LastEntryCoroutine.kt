package repository

import core.EventRepository as DataRepository

suspend fun DataRepository.lastEntryCoroutine(): Any? {
  // The result is untyped as Any?, so callers must handle null.
  return database.cacheDao().getLastEntry()
}
