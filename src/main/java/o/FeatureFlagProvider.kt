package o

/** The flags the server's app and manifest config switch on or off ([FeatureFlags.Config]). */
interface FeatureFlagProvider {
    fun hasPersonExtension(extension: String): Boolean

    fun update(data: Map<String, Any>?, config: Map<String, Any>?)

    fun isDynamicContentUpdateMessagesEnabled(): Boolean

    fun isDynamicContentUpdateEnabled(): Boolean

    fun isLocalNavigationEnabled(): Boolean

    fun refreshThrottle(): Int

    fun loadDelay(): Long

    fun isFeedEnabled(): Boolean

    fun isOfflineModeEnabled(): Boolean

    fun isNotificationsLegacy(): Boolean

    fun isNativeFrontloaderLegacy(): Boolean

    fun isBlockingUsersEnabled(): Boolean
}
