package common

import android.content.Intent
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.prirero.android.PrireRoActivity
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.host.AppStart
import com.prirero.android.host.FakeKeyStore
import com.prirero.android.host.ShadowSupportFactory
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import o.ServiceLocator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** When the connection comes back, the analytics events kept for the current event are sent to its node together and dropped. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSupportFactory::class], instrumentedPackages = ["net.sqlcipher"])
class ConnectionRegainedTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun host() = FakeKeyStore.install()
    }

    @After
    fun forgetTheEvent() = core.EventRepository::class.java.getDeclaredField("event").set(ServiceLocator.eventRepository(), null)

    private fun <T> io(block: () -> T): T = kotlinx.coroutines.runBlocking(kotlinx.coroutines.Dispatchers.IO) { block() }

    @Test
    fun keptEventsAreSentWhenTheConnectionComesBack() {
        val received = java.util.concurrent.CopyOnWriteArrayList<String>()
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") {
            received += "${it.requestURI} ${it.requestBody.readBytes().decodeToString()}"
            it.sendResponseHeaders(200, 2); it.responseBody.use { b -> b.write("{}".toByteArray()) }
        }
        server.start()
        try {
            val activity = AppStart.toLandingPage()
            ServiceLocator.eventRepository().currentEvent = PrireRoEvent(eid = "e1", pid = "p1", appEIDPID = "e1/p1",
                nodeUrl = "http://127.0.0.1:${server.address.port}", analyticsEndpoint = "/analytics")
            val store = ServiceLocator.sharedOfflineEventStore
            io { store.saveEvent("e1/p1", mapOf("name" to "page_view", "offline_event" to true)) }

            // To the receiver the activity registers (the observer's broadcast of it stops in its hidden action name).
            LocalBroadcastManager.getInstance(activity).sendBroadcast(
                Intent(PrireRoActivity.ACTION_CONNECTION_STATE).putExtra("STATE_EXTRA", "STATE_CONNECTION_REGAINED"))
            val deadline = System.currentTimeMillis() + 10_000
            while (io { store.getEvents("e1/p1") }.isNotEmpty() && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(50)
            }
            assertEquals(0, io { store.getEvents("e1/p1") }.size)
            assertEquals(listOf("/analytics?platform=android&env=native {\"events\":[{\"name\":\"page_view\",\"offline_event\":true}]}"), received)
        } finally {
            server.stop(0)
        }
    }

    @Test
    fun anEventKeptWhileTheKeptOnesAreSentStaysForTheNextTime() {
        val store = ServiceLocator.sharedOfflineEventStore
        val later = mapOf("name" to "later", "offline_event" to true)
        val received = java.util.concurrent.CopyOnWriteArrayList<String>()
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") {
            received += it.requestBody.readBytes().decodeToString()
            // While the node takes the kept events, another one is kept (tracked while the node could not be found).
            store.saveEvent("e1/p1", later)
            it.sendResponseHeaders(200, 2); it.responseBody.use { b -> b.write("{}".toByteArray()) }
        }
        server.start()
        val controller = org.robolectric.Robolectric.buildActivity(PrireRoActivity::class.java)
        try {
            val activity = AppStart.toLandingPage(controller)
            ServiceLocator.eventRepository().currentEvent = PrireRoEvent(eid = "e1", pid = "p1", appEIDPID = "e1/p1",
                nodeUrl = "http://127.0.0.1:${server.address.port}", analyticsEndpoint = "/analytics")
            io { store.saveEvent("e1/p1", mapOf("name" to "page_view", "offline_event" to true)) }

            // The receiver as the activity makes it, alone (an activity of the class's other test may still be registered).
            ConnectionStateReceiver(activity).onReceive(activity,
                Intent(PrireRoActivity.ACTION_CONNECTION_STATE).putExtra("STATE_EXTRA", "STATE_CONNECTION_REGAINED"))
            val deadline = System.currentTimeMillis() + 10_000
            while (io { store.getEvents("e1/p1") } != listOf(later) && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(50)
            }
            // The sent event is dropped; the one kept meanwhile was not sent and stays.
            assertEquals(listOf("{\"events\":[{\"name\":\"page_view\",\"offline_event\":true}]}"), received)
            assertEquals(listOf(later), io { store.getEvents("e1/p1") })
        } finally {
            server.stop(0)
            io { store.clearEvents("e1/p1") }
            // Its receivers go with it.
            runCatching { controller.destroy() }
        }
    }
}
