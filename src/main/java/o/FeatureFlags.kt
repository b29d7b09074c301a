/*
 * Holds process-wide switches in atomic booleans, which Java code can reach as statics, and a
 * Config provider that answers feature questions from cached app and manifest configuration.
 * Config.update must run before the queries mean anything, because until then both maps are empty
 * and every query returns its fallback. Several manifest features need both an enabled.android
 * flag and a minimum version. When a section is missing, both dynamic-content updates count as on,
 * while local navigation, offline mode and user blocking count as off.
 */
package o

import java.util.concurrent.atomic.AtomicBoolean

object FeatureFlags {
    /**
     * An AtomicBoolean makes a value set on one thread visible to readers on other threads without
     * locking.
     */
    private val enabled = AtomicBoolean(false)

    @JvmStatic
    fun isEnabled() = enabled.get()

    /**
     * Independent of enabled: setting either one leaves the other unchanged.
     */
    private val active = AtomicBoolean(false)

    @JvmStatic
    fun isActive() = active.get()

    @JvmStatic
    fun setEnabled(on: Boolean) = enabled.set(on)

    @JvmStatic
    fun setActive(on: Boolean) = active.set(on)

    // Switches of the display-message push: whether a chat push may be handled by its app script,
    // and whether a poll push of the live stream on screen is left to the stream. Both start off.
    private val handleMessageJs = AtomicBoolean(false)

    @JvmStatic
    fun isHandleMessageJsEnabled() = handleMessageJs.get()

    private val liveStreamPolls = AtomicBoolean(false)

    @JvmStatic
    fun isLiveStreamPollsEnabled() = liveStreamPolls.get()

    /**
     * Answers every query from maps cached by update. It never reads the caller's maps afterwards.
     */
    class Config : FeatureFlagProvider {
        private var appConfig: Map<String, Any> = emptyMap()
        private var manifestConfig: Map<String, Any> = emptyMap()

        // Starts empty, so hasPersonExtension is false for every name until update supplies a
        // list.
        private var personExtensions: List<String> = listOf()

        override fun hasPersonExtension(extension: String): Boolean = personExtensions.contains(extension)

        // Only keys present with the expected shape replace cached values. A null argument, a
        // missing key or a wrong type keeps the previous value.
        override fun update(data: Map<String, Any>?, config: Map<String, Any>?) {
            try {
                (data?.get("personDynamicExtensions") as? List<String>)?.apply {
                    personExtensions = this
                }

                config?.apply {
                    (this["app"] as? Map<String, Any>)?.apply {
                        // toMap copies the map, so later changes to the caller's map do not show
                        // here.
                        appConfig = this.toMap()
                    }
                    (this["manifest"] as? Map<String, Any>)?.apply {
                        manifestConfig = this.toMap()
                    }
                }
            } catch (e: Throwable) {
                // Errors in a malformed configuration are ignored.
            }
        }

        // For example, with enabled.android true and version "1.2.0" this returns true. With
        // version "0.9.0", or with no enabled.android flag, it returns false. With no section at
        // all it returns true.
        override fun isDynamicContentUpdateMessagesEnabled(): Boolean {
            val dynamicContentUpdateMessagesConfig = manifestConfig["dynamic-content-update-messages"] as? Map<*, *>
                ?: return true
            val enabledConfig = dynamicContentUpdateMessagesConfig["enabled"] as? Map<*, *>
            val enabledForAndroid = enabledConfig?.get("android") as? Boolean ?: return false
            if (enabledForAndroid) {
                val version = dynamicContentUpdateMessagesConfig["version"] as? String
                return SemVer.parse(version).compareTo(SemVer(1, 0, 0)) >= 0
            }
            return false
        }

        // Uses the same rules as the message variant: a missing section means on, and otherwise it
        // needs enabled.android true and a version at least 1.0.0.
        override fun isDynamicContentUpdateEnabled(): Boolean {
            val dynamicContentUpdateConfig = manifestConfig["dynamic-content-update"] as? Map<*, *> ?: return true
            val enabledConfig = dynamicContentUpdateConfig["enabled"] as? Map<*, *>
            val enabledForAndroid = enabledConfig?.get("android") as? Boolean ?: return false
            if (enabledForAndroid) {
                val version = dynamicContentUpdateConfig["version"] as? String
                return SemVer.parse(version).compareTo(SemVer(1, 0, 0)) >= 0
            }
            return false
        }

        // Uses the same gate as the dynamic-content checks, except that a missing section means
        // off.
        override fun isLocalNavigationEnabled(): Boolean {
            val localNavigationConfig = manifestConfig["local-navigation"] as? Map<*, *> ?: return false
            val enabledConfig = localNavigationConfig["enabled"] as? Map<*, *>
            val enabledForAndroid = enabledConfig?.get("android") as? Boolean ?: return false
            if (enabledForAndroid) {
                val version = localNavigationConfig["version"] as? String
                return SemVer.parse(version).compareTo(SemVer(1, 0, 0)) >= 0
            }
            return false
        }

        // Only an Int counts. A Long, Double or String value falls back to 10.
        override fun refreshThrottle(): Int = appConfig["refresh_throttle"] as? Int ?: 10

        // Seconds become milliseconds: with no value, 3 gives 3000. Multiplying by a Long keeps
        // large values from overflowing Int.
        override fun loadDelay() = (appConfig["load_delay"] as? Int ?: 3) * 1000L

        // No enabled flag is consulted; only the version matters, so "1.1.0" enables the feed and
        // "1.0.5" does not.
        override fun isFeedEnabled(): Boolean {
            val feedConfig = manifestConfig["feed"] as? Map<*, *>
            val version = feedConfig?.get("version") as? String
            return SemVer.parse(version).compareTo(SemVer(1, 1, 0)) >= 0
        }

        // No version check applies here. A missing or non-Boolean android value means off.
        override fun isOfflineModeEnabled(): Boolean {
            val offlineModeConfig = manifestConfig["offline-mode"] as? Map<*, *> ?: return false
            val enabledConfig = offlineModeConfig["enabled"] as? Map<*, *>
            return enabledConfig?.get("android") as? Boolean ?: false
        }

        // A version ordered before 1.1.0, such as "1.0.9", counts as legacy.
        override fun isNotificationsLegacy(): Boolean {
            val notificationConfig = manifestConfig["notifications"] as? Map<*, *>
            val version = notificationConfig?.get("version") as? String
            return SemVer.parse(version).compareTo(SemVer(1, 1, 0)) < 0
        }

        // Legacy means the manifest version is ordered before 1.20.0.
        override fun isNativeFrontloaderLegacy(): Boolean {
            val nativeFrontloaderConfig = manifestConfig["native-frontloader"] as? Map<*, *>
            val version = nativeFrontloaderConfig?.get("version") as? String
            return SemVer.parse(version).compareTo(SemVer(1, 20, 0)) < 0
        }

        // Uses the same rule as offline mode: enabled.android true is required, and nothing else
        // is checked.
        override fun isBlockingUsersEnabled(): Boolean {
            val blockingUsersConfig = manifestConfig["blocking-users"] as? Map<*, *> ?: return false
            val enabledConfig = blockingUsersConfig["enabled"] as? Map<*, *>
            return enabledConfig?.get("android") as? Boolean ?: false
        }
    }
}
