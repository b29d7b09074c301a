package core

import o.ServiceLocator

/**
 * The navigation documents of the current event, by nav id (e.g. "nav_compose_post"), that the
 * local app scripts open or present.
 */
object NavigationConfigs {

    fun appScripts(): AppScriptNavs = AppScriptNavs

    object AppScriptNavs {
        /**
         * The event's navs that are documents (maps); empty while no event is selected.
         */
        @Suppress("UNCHECKED_CAST")
        fun actions(): Map<String, Map<String, Any?>> {
            val repository = ServiceLocator.eventRepository()
            if (!repository.hasEvent()) return emptyMap()
            return repository.currentEvent.allNavs
                .filterValues { it is Map<*, *> } as Map<String, Map<String, Any?>>
        }
    }
}
