package com.prirero.android.contentupdates

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import com.prirero.android.PrireRoActivity
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.host.AppStart
import com.prirero.android.host.FakeKeyStore
import com.prirero.android.host.NoEvent
import com.prirero.android.host.ShadowSupportFactory
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import o.ServiceLocator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * The app's content-update manager, started as the app comes to the front, reads the event's content
 * uuids from its node and tells the screens and the toast which ones changed since the stored row.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSupportFactory::class], instrumentedPackages = ["net.sqlcipher"])
class ContentUpdateManagerTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun host() = FakeKeyStore.install()
    }

    @After
    fun forgetTheEvent() = NoEvent.restore()

    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** A first start stores the uuids and updates only the translations; the next start reports the one key that changed. */
    @Test
    fun aChangedKeyIsReportedAndAnUnchangedOneIsNot() {
        var answer = """{"SESSIONS_UPDATE":"s1","TRANSLATIONS_UPDATE":"t1"}"""
        val requests = mutableListOf<String>()
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            synchronized(requests) { requests += exchange.requestURI.path + " " + exchange.requestHeaders.getFirst("X-Auth-Key") }
            val body = answer.toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        val collectors = CoroutineScope(Dispatchers.Main.immediate)
        try {
            val activity = AppStart.toLandingPage()
            val manager = ServiceLocator.contentUpdateManager()
            val translations = mutableListOf<Unit>()
            val updates = mutableListOf<Map<String, String>>()
            val toasts = mutableListOf<List<String>?>()
            collectors.launch { manager.translationsUpdateFlow.collect { translations += it } }
            collectors.launch { manager.contentUpdatesFlow.collect { updates += it.updates } }
            ServiceLocator.localBroadcastSender().registerReceiver(object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) { toasts += intent.getStringArrayListExtra("extras") }
            }, IntentFilter(PrireRoActivity.ACTION_SYNC_TOAST))
            ServiceLocator.eventRepository().currentEvent = PrireRoEvent(eid = "e7", pid = "p1", appEIDPID = "e7/p1",
                nodeUrl = "http://127.0.0.1:${server.address.port}", authKey = "k1")

            manager.start(false)
            waitFor { translations.isNotEmpty() }
            assertEquals(listOf("/api/v1/eid/e7/content-uuids k1"), synchronized(requests) { requests.toList() })
            assertEquals(1, translations.size)

            answer = """{"SESSIONS_UPDATE":"s2","TRANSLATIONS_UPDATE":"t1"}"""
            manager.start(false)
            waitFor { toasts.isNotEmpty() }
            assertEquals(listOf(mapOf("SESSIONS_UPDATE" to "s2")), updates)
            assertEquals(listOf(listOf("SESSIONS_UPDATE")), toasts)
            assertEquals(1, translations.size)
            // The activity's SyncToastReceiver shows the change.
            assertNotNull(ShadowToast.getLatestToast())
            activity.finish()
        } finally {
            collectors.cancel()
            server.stop(0)
        }
    }
}
