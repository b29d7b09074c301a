package common

/**
 * An in-app notification posted by a function: its name and data.
 */
data class InAppEvent(val name: String, val data: Map<String, Any?>)
