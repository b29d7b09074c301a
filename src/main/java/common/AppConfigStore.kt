package common

import o.ServiceLocator

/** The current event's config documents (its `config` map), each document a map under its name. */
class AppConfigStore private constructor() {

    /** Empty while no event is loaded; entries that are not documents (maps) are left out. */
    @Suppress("UNCHECKED_CAST")
    fun configDocuments(): Map<String, Map<String, Any>> {
        val repository = ServiceLocator.eventRepository()
        if (!repository.hasEvent()) return emptyMap()
        return repository.event.config.filterValues { it is Map<*, *> } as Map<String, Map<String, Any>>
    }

    companion object {
        private val instance = AppConfigStore()

        @JvmStatic
        fun getInstance(): AppConfigStore = instance
    }
}
