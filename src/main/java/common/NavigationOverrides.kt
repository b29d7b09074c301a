package common

/**
 * Navigation documents that stand in for an event's own, by name, for the app's run.
 */
class NavigationOverrides private constructor() {
    private val overrides = HashMap<String, Map<String, Any?>>()

    fun getOverrides(): Map<String, Map<String, Any?>> = overrides

    companion object {
        private val instance = NavigationOverrides()

        @JvmStatic
        fun getInstance(): NavigationOverrides = instance
    }
}
