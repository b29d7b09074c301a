/*
 * Immutable record that pairs one string key with a list of string-keyed event maps.
 */
package o

data class DBPendingAnalyticsEvents(
    val appEidPid: String,
    val events: List<Map<String, Any>>
)
