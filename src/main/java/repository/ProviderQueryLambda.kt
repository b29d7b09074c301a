package repository

import core.EventRepository as DataRepository

suspend fun DataRepository.providerQueryLambda(): Any? {
  // The single cached entry comes back untyped and may be null.
  return database.cacheDao().getEntry()
}
