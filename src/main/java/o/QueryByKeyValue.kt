/*
 * Runs a key and value find on the repository's queries and discards whatever it returns.
 */
package o

import core.EventRepository

class QueryByKeyValue(
    private val provider: EventRepository,
    private val key: String,
    private val value: String
) {
    suspend operator fun invoke() {
        provider.repository.queries().find(key, value)
    }
}
