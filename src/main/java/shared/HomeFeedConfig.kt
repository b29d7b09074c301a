package shared

/**
 * Which screen shows the home feed (a blocks list document on the home ids): the Compose one
 * (HomeFeedComposeFragment) when enabled, otherwise the one built from views
 * (BlocksListNavFragment).
 */
class HomeFeedConfig(private val composeEnabled: Boolean) {

    fun isComposeEnabled(): Boolean = composeEnabled

    companion object {
        @JvmField
        val provider: Lazy<HomeFeedConfig> = lazy { HomeFeedConfig(false) }
    }
}
