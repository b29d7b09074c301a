package repository

suspend fun DataRepository.providerQueryLambda(): Any? {
  // The single cached entry comes back untyped and may be null.
  return database.cacheDao().getEntry()
}
