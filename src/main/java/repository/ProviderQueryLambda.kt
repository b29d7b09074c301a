/*
 * Returns whatever the cache DAO's getEntry yields, or null.
 */
package repository

import core.EventRepository

suspend fun EventRepository.providerQueryLambda(): Any? {
  return database.cacheDao().getEntry()
}
