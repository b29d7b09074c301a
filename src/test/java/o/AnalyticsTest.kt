package o

import com.prirero.android.host.FakeKeyStore
import com.prirero.android.host.ShadowSupportFactory
import com.prirero.android.utils.analytics.events.UsageEvent
import common.AnalyticsTracker
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** J37: the events the app tracks go to Mixpanel, the service that the application starts and registers. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSupportFactory::class], instrumentedPackages = ["net.sqlcipher"])
class AnalyticsTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun host() = FakeKeyStore.install()
    }

    /** Once the application has started, a tracked usage event is handed on at once instead of waiting. */
    @Test
    fun aTrackedEventIsHandedToTheStartedMixpanelService() {
        val tracker = AnalyticsTracker.getInstance()
        assertTrue(AnalyticsTracker.isEnabled())

        tracker.track(UsageEvent())

        assertTrue(tracker.pendingEvents.isEmpty())
    }
}
