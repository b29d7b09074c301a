package o

import android.database.sqlite.SQLiteDatabase
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.host.ComposeTree
import com.prirero.android.host.FakeKeyStore
import com.prirero.android.host.NoEvent
import com.prirero.android.host.ShadowSupportFactory
import com.prirero.android.ui.livestream.enterThroughTheFragment
import com.prirero.android.ui.livestream.signal
import com.prirero.android.utils.analytics.events.UsageEvent
import com.sun.net.httpserver.HttpServer
import common.AnalyticsTracker
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The events the app tracks go to the services that the application starts and registers, each to the ones that take it. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSupportFactory::class], instrumentedPackages = ["net.sqlcipher"])
class AnalyticsTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun host() = FakeKeyStore.install()
    }

    /** A tracked usage event is queued by Mixpanel itself: its worker writes it to the SDK's own database to send later. */
    @Test
    fun aTrackedEventReachesMixpanelsQueue() {
        AnalyticsTracker.getInstance().track(UsageEvent())

        val db = RuntimeEnvironment.getApplication().getDatabasePath("mixpanel")
        var queued = ""
        val deadline = System.currentTimeMillis() + 10_000
        while (!queued.contains("usage_evt") && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            if (!db.exists()) continue
            // The worker creates its table after the file.
            SQLiteDatabase.openDatabase(db.path, null, SQLiteDatabase.OPEN_READONLY).use { read ->
                runCatching { read.rawQuery("SELECT data FROM events", null) }.getOrNull()?.use { rows ->
                    while (rows.moveToNext()) queued += rows.getString(0)
                }
            }
        }
        assertTrue(queued, queued.contains("\"event\":\"usage_evt\""))
    }

    /**
     * A started live stream, loaded from the event's node and entered through the fragment, runs the screen's own onReady
     * (OnThirdPartyButtonClickAction): its "video" event goes to the app's own tracker, which posts it to the node, and not to
     * Mixpanel, which reads the properties that the app's own events leave out; the screen goes on.
     */
    @Test
    fun aLiveStreamsReadyEventGoesToTheAppsOwnTracker() {
        val posted = CopyOnWriteArrayList<String>()
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/") { exchange ->
            val answer = when (exchange.requestURI.path) {
                "/analytics" -> "{}".also { posted += exchange.requestBody.readBytes().decodeToString() }
                "/api/v1/eid/e1/live-stream/ls7" ->
                    """{"id":"ls7","width":16,"height":9,"qna":true,"state":"live","is_live":true,"analytic_params":{"document_id":"doc7","document_type":"session"}}"""
                else -> null
            }?.toByteArray()
            exchange.sendResponseHeaders(if (answer == null) 404 else 200, answer?.size?.toLong() ?: -1)
            exchange.responseBody.use { body -> answer?.let { body.write(it) } }
        }
        server.start()
        try {
            ServiceLocator.eventRepository().currentEvent = PrireRoEvent(eid = "e1", pid = "p1", appEIDPID = "e1/p1",
                nodeUrl = "http://127.0.0.1:${server.address.port}", analyticsEndpoint = "/analytics")
            val activity = enterThroughTheFragment("ls7")
            // The app's tracker waits its event's jitter (up to ten seconds) before posting.
            val deadline = System.currentTimeMillis() + 15_000
            val ready = { posted.any { it.contains("\"name\":\"video\"") && it.contains("\"document_id\":\"doc7\"") } }
            while (!ready() && System.currentTimeMillis() < deadline) {
                ComposeTree.idle()
                Thread.sleep(50)
            }
            assertTrue(posted.toString(), ready())
            // The screen goes on: a question the node signals next shows in its Q&A.
            signal("""{"signal":{"type":"liveStream/ls7/questions","questions":[{"id":"1","question":"Why?"}]}}""")
            val shown = ComposeTree.texts(activity.window.decorView)
            assertTrue(shown.toString(), "Why?" in shown)
            assertFalse(activity.isFinishing)
        } finally {
            server.stop(0)
            NoEvent.restore()
        }
    }
}
