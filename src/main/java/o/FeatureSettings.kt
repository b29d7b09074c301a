/*
 * Declares a feature's state queries, such as visibility, enablement, readiness, level and
 * timestamp, plus an update from two maps and a key lookup.
 */
package o

interface FeatureSettings {

    companion object

    fun isVisible(): Boolean

    fun isEnabled(): Boolean

    fun isSupported(): Boolean

    fun isPaused(): Boolean

    fun timestamp(): Long

    fun isActive(): Boolean

    fun isStarted(): Boolean

    fun isReady(): Boolean

    fun level(): Int

    fun isAvailable(): Boolean

    fun update(first: Map<String, Any>, second: Map<String, Any>)

    fun contains(key: String): Boolean
}
