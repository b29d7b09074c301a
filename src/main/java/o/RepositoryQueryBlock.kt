/*
 * Returns the repository's query count, typed only as Any for callers.
 */
package o

import core.EventRepository

class RepositoryQueryBlock(val provider: EventRepository) {
    suspend operator fun invoke(): Any {
        return provider.repository.queries().count()
    }
}
