package common

import android.os.Looper
import androidx.preference.PreferenceManager
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.fragments.sync.data.ErrorSync
import com.prirero.android.fragments.sync.data.SyncEvent
import com.prirero.android.fragments.sync.data.SyncEventType
import com.prirero.android.host.AppStart
import com.prirero.android.host.FakeKeyStore
import com.prirero.android.host.ShadowSupportFactory
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import o.ServiceLocator
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** J6: the sync activates a stored event again when named by its node address or id, and reports a code the server refuses. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSupportFactory::class], instrumentedPackages = ["net.sqlcipher"])
class SyncViewModelTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun host() = FakeKeyStore.install()
    }

    private fun sync(path: String, until: (List<SyncEvent>) -> Boolean): List<SyncEvent> {
        val seen = ArrayList<SyncEvent>()
        SyncViewModel(path, false, true, null).syncEvents().observeForever { seen.add(it) }
        for (i in 0 until 500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (until(seen)) break
            Thread.sleep(10)
        }
        return seen
    }

    /** The repository and its database outlive the test in this sandbox: its events are forgotten for the tests after it. */
    @After
    fun forgetTheEvents() {
        core.EventRepository::class.java.getDeclaredField("event").set(ServiceLocator.eventRepository(), null)
        val dao = ServiceLocator.eventRepository().database.eventDao()
        kotlin.concurrent.thread { dao.removeInvitation("e1/p1"); dao.removeInvitation("e2/p1") }.join()
    }

    @Test
    fun storedEventsSyncAgainAndARefusedCodeIsReported() {
        val activity = AppStart.toLandingPage()
        val known = setOf("/" + core.CodeHasher.hash("CODE-E1"), "/" + core.CodeHasher.hash("CODE-E2"))
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/") { exchange ->
            val answer = "{}".toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(if (exchange.requestURI.path in known) 200 else 404, answer.size.toLong())
            exchange.responseBody.use { it.write(answer) }
        }
        server.start()
        try {
            PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putString("server_url", "http://127.0.0.1:${server.address.port}/").commit()
            val dao = ServiceLocator.eventRepository().database.eventDao()
            kotlin.concurrent.thread {
                dao.insertEvent(PrireRoEvent(eid = "e1", pid = "p1", appEIDPID = "e1/p1", actCode = "CODE-E1", nodeUrl = "https://node.example/n1"))
                dao.insertEvent(PrireRoEvent(eid = "e2", pid = "p1", appEIDPID = "e2/p1", actCode = "CODE-E2", nodeUrl = "https://node.example/n2"))
            }.join()

            for ((path, eid) in listOf("https://node.example/n1" to "e1", "e2" to "e2")) {
                val loading = { seen: List<SyncEvent> -> seen.any { it.type == SyncEventType.EVENT_LOADING } }
                assertEquals(path, true, loading(sync(path, loading)))
                assertEquals(eid, ServiceLocator.eventRepository().event.eid)
            }
            val refused = sync("NOSUCH") { seen -> seen.any { it is ErrorSync } }.filterIsInstance<ErrorSync>().single()
            assertEquals(404, refused.uiErrorCode)
        } finally {
            server.stop(0)
        }
    }
}
