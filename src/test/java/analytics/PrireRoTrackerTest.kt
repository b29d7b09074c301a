package analytics

import android.os.Looper
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.host.FakeKeyStore
import com.prirero.android.host.ShadowSupportFactory
import com.prirero.android.utils.analytics.events.PrireRoAnalyticsEvent
import common.AnalyticsTracker
import o.ServiceLocator
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The app's own analytics post each event to the event's node; only a node that cannot be found keeps the event for later. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSupportFactory::class], instrumentedPackages = ["net.sqlcipher"])
class PrireRoTrackerTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun host() = FakeKeyStore.install()
    }

    @Test
    fun anEventTrackedWhileTheNodeCannotBeFoundIsKeptForLater() {
        ServiceLocator.eventRepository().currentEvent =
            PrireRoEvent(eid = "e1", pid = "p1", appEIDPID = "e1/p1", nodeUrl = "http://node.invalid", analyticsEndpoint = "/analytics")

        // Through the app's hub, to the trackers that the application registers.
        AnalyticsTracker.getInstance().track(PrireRoAnalyticsEvent("page_view", "doc1", "page", jitter = 0L))

        val store = ServiceLocator.sharedOfflineEventStore
        val deadline = System.currentTimeMillis() + 10_000
        while (store.getEvents("e1/p1").isEmpty() && System.currentTimeMillis() < deadline) {
            // Retrofit hands its answer back on the main thread.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        val kept = store.getEvents("e1/p1").single()
        assertEquals("page_view", kept["name"])
        assertEquals(true, kept["offline_event"])
    }
}
