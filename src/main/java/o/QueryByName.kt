/*
 * Runs findOne by name on repository queries, discarding the result.
 */
package o

import core.EventRepository

class QueryByName(
    private val provider: EventRepository,
    private val name: String
) {
    suspend operator fun invoke() {
        provider.repository.queries().findOne(name)
    }
}
