package shared

import o.FeatureFlagProvider
import o.ServiceLocator

/**
 * Which screen shows the home feed (a blocks list document on the home ids): the Compose one
 * (HomeFeedComposeFragment) when the event's manifest turns the feed on (its "feed" version,
 * [FeatureFlagProvider.isFeedEnabled]), otherwise the one built from views (BlocksListNavFragment).
 */
class HomeFeedConfig(private val flags: FeatureFlagProvider) {

    fun isComposeEnabled(): Boolean = flags.isFeedEnabled()

    companion object {
        @JvmField
        val provider: Lazy<HomeFeedConfig> = lazy { HomeFeedConfig(ServiceLocator.configurationManager()) }
    }
}
