package o

import core.EventRepository as NoOpUserInfoProvider

class RepositoryQueryBlock(val provider: NoOpUserInfoProvider) {
    suspend operator fun invoke(): Any {
        // The count is returned as Any, so callers must cast it themselves.
        return provider.repository.queries().count()
    }
}
