package common

import android.os.Looper
import androidx.preference.PreferenceManager
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.fragments.sync.SyncFragment
import com.prirero.android.fragments.sync.data.ErrorSync
import com.prirero.android.fragments.sync.data.OfflineSync
import com.prirero.android.fragments.sync.data.SyncEvent
import com.prirero.android.fragments.sync.data.SyncEventType
import com.prirero.android.host.AppStart
import com.prirero.android.host.FakeKeyStore
import com.prirero.android.host.NoEvent
import com.prirero.android.host.ShadowSupportFactory
import com.prirero.android.models.result.NetworkResult
import com.prirero.holcim19.R
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import o.EventLockManager
import o.MainApplication
import o.ServiceLocator
import o.SyncCompletionHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A new code is activated up to the hidden URL of its node, and behind it the node's event is stored as the active one,
 * which the next launch syncs;
 * the sync activates a stored event again when named by its node address or id, reports a code the server refuses, and
 * opens the stored event offline when the server cannot be reached.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSupportFactory::class], instrumentedPackages = ["net.sqlcipher"])
class SyncViewModelTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun host() = FakeKeyStore.install()
    }

    /** Android starts the content providers of the manifest with the app's process; Robolectric does not: Firebase's is started here. */
    @Before
    fun startFirebase() {
        val app = RuntimeEnvironment.getApplication()
        val info = app.packageManager.resolveContentProvider(app.packageName + ".firebaseinitprovider", 0)!!
        @Suppress("UNCHECKED_CAST")
        Robolectric.buildContentProvider(Class.forName(info.name) as Class<android.content.ContentProvider>).create(info)
    }

    /** The view model as the sync screen makes it, from the arguments that its directions carry. */
    private fun viewModel(path: String) =
        SyncViewModel.Factory(SyncFragment.syncFragmentDirections(path, null, null).arguments).create(SyncViewModel::class.java)

    private fun sync(path: String, until: (List<SyncEvent>) -> Boolean): List<SyncEvent> {
        val seen = ArrayList<SyncEvent>()
        viewModel(path).syncEvents().observeForever { seen.add(it) }
        for (i in 0 until 500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (until(seen)) break
            Thread.sleep(10)
        }
        return seen
    }

    /**
     * Each test's Application builds the app's database anew (Injection.initInjection), as a new process does, but the
     * repository, made once in this sandbox, outlives the tests: it is given this run's database and no event, as a new
     * process's repository has.
     */
    @Before
    fun newProcess() {
        core.EventRepository::class.java.getDeclaredField("db").apply { isAccessible = true }
            .set(ServiceLocator.eventRepository(), ServiceLocator.database())
        NoEvent.restore()
    }

    @Test
    fun aNewCodeStopsAtItsActivationUrlAndBehindItTheNodesEventBecomesActive() {
        val activity = AppStart.toLandingPage()
        val requests = ArrayList<String>()
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        val node = "http://127.0.0.1:${server.address.port}/node"
        // The node's event under the names the app's converter (EventRepository.converterFactory) reads, with a lock.
        val lock = """{"enabled":true,"lock_type":"pin","title":"t","subtitle":"s","min_length":4,"max_failed_attempts":3,"expiration_time":0,"fingerprint":false}"""
        val event = """{"eid":"e3","pid":"p3","appEIDPID":"e3/p3","nodeUrl":"$node","mixPanelPID":"mp-3","anonymizedPid":"anon-3","manifest":{"event-lock":$lock}}"""
        server.createContext("/") { exchange ->
            requests.add(exchange.requestMethod + " " + exchange.requestURI.path + " " + exchange.requestBody.readBytes().decodeToString())
            val answer = when (exchange.requestURI.path) {
                "/" + core.CodeHasher.hash("NEWCODE") -> """{"nodeUrl":"$node","eventId":"e3"}"""
                "/node/activate" -> event
                else -> "{}"
            }.toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, answer.size.toLong())
            exchange.responseBody.use { it.write(answer) }
        }
        server.start()
        val stops = ArrayList<Throwable>()
        Thread.currentThread().uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { _, e -> stops.add(e) }
        try {
            PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putString("server_url", "http://127.0.0.1:${server.address.port}/").commit()
            val dao = ServiceLocator.eventRepository().database.eventDao()
            kotlin.concurrent.thread {
                dao.insertEvent(PrireRoEvent(eid = "e1", pid = "p1", appEIDPID = "e1/p1", actCode = "CODE-E1", activeEvent = true))
            }.join()

            // Accepted event legal ids (as the event policy dialog stores them) go with the activation.
            val legal = ServiceLocator.legalRequirementsManager()
            legal.storeEventLegalRequirementsAcceptedIds(setOf("legal-e3"))

            // The code's node is asked for, the app manifest (with the device id) is built, and the node's
            // activation URL is a hidden-string block: the sync stops there.
            val seen = ArrayList<SyncEvent>()
            val viewModel = viewModel("NEWCODE")
            viewModel.syncEvents().observeForever { seen.add(it) }
            idleUntil { stops.isNotEmpty() }
            assertTrue(stops.single().toString(), stops.single() is UnsupportedOperationException &&
                stops.single().stackTrace.any { it.methodName == "activateWithCode" })
            assertEquals(listOf("GET /" + core.CodeHasher.hash("NEWCODE") + " "), requests)

            // Behind the block, as activateWithCode goes on (ActivationUseCase.kt:230-239, with the body it built before
            // the block): the activation is posted to the node, the event's accepted legal ids are cleared, the event takes
            // its code, and the sync's completion, on the use case's dispatcher, stores it and makes it the active one.
            val body = mapOf("code" to "NEWCODE", "app_manifest" to MainApplication.getInstance().appManifest(),
                "language" to o.DeviceUtils.languageCode(), "agreed_blockers" to true,
                "app_legal_requirements_ids" to legal.getAppLegalRequirementsAcceptedIds(),
                "event_legal_requirements_ids" to legal.getEventLegalRequirementsAcceptedIds())
            runBlocking {
                val result = ServiceLocator.eventRepository().activateEvent("$node/activate", body, mapOf("jailbroken" to MainApplication.isJailbroken()))
                val event = (result as NetworkResult.Success).data
                ServiceLocator.legalRequirementsManager().clearEventLegalRequirementsAcceptedIds()
                event.actCode = "NEWCODE"
                withContext(Dispatchers.IO) { SyncCompletionHandler(viewModel).invoke(event) }
            }
            idleUntil { off { dao.activeEvent() }?.eid == "e3" || stops.size > 1 }
            assertEquals(stops.toString(), 1, stops.size)
            assertTrue(requests[1], requests[1].startsWith("POST /node/activate {\"code\":\"NEWCODE\",\"app_manifest\":{") &&
                requests[1].contains("\"device_id\":\"S-") && requests[1].contains("\"event_legal_requirements_ids\":[\"legal-e3\"]"))
            assertEquals(emptySet<String>(), legal.getEventLegalRequirementsAcceptedIds())
            assertEquals("e3", ServiceLocator.eventRepository().prireRoEvent?.eid)
            val stored = off { dao.activeEvent() }!!
            // The row keeps the code, which the next launch's sync resolves its node by (reactivateEvent).
            assertEquals(listOf("e3/p3", node, "mp-3", "anon-3", "NEWCODE"),
                listOf(stored.appEIDPID, stored.nodeUrl, stored.mixPanelPID, stored.anonymizedPid, stored.actCode))
            assertFalse(off { dao.getAllEvents() }.single { it.eid == "e1" }.activeEvent)
            assertTrue(runBlocking { EventLockManager.isLockEnabled() })
            assertTrue(seen.any { it.type == SyncEventType.EVENT_LOADING })

            // The next launch opens the sync screen for the stored event, named by its node address.
            val relaunched = AppStart.launch(ArrayList())
            assertEquals(R.id.fragment_sync, relaunched.navController.currentDestination?.id)
            assertEquals(node, relaunched.navController.currentBackStackEntry?.arguments?.getString(SyncFragment.PATH_KEY))
        } finally {
            Thread.currentThread().uncaughtExceptionHandler = null
            server.stop(0)
        }
    }

    private fun <T> off(read: () -> T): T {
        var value: Any? = null
        kotlin.concurrent.thread { value = read() }.join()
        @Suppress("UNCHECKED_CAST")
        return value as T
    }

    private fun idleUntil(done: () -> Boolean) {
        for (i in 0 until 500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) break
            Thread.sleep(10)
        }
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
                dao.insertEvent(PrireRoEvent(eid = "e2", pid = "p1", appEIDPID = "e2/p1", actCode = "CODE-E2", nodeUrl = "https://node.example/n2",
                    allNavs = mapOf("home" to mapOf("_id" to "home2", "navtype" to "blocks_nav"))))
            }.join()

            for ((path, eid) in listOf("https://node.example/n1" to "e1", "e2" to "e2")) {
                val synced = { seen: List<SyncEvent> -> seen.any { it.type == SyncEventType.EVENT_LOADING } && off { dao.activeEvent() }?.eid == eid }
                assertEquals(path, true, synced(sync(path, synced)))
                assertEquals(eid, ServiceLocator.eventRepository().event.eid)
            }
            val refused = sync("NOSUCH") { seen -> seen.any { it is ErrorSync } }.filterIsInstance<ErrorSync>().single()
            assertEquals(404, refused.uiErrorCode)
        } finally {
            server.stop(0)
        }
        // With the server gone, the stored active event opens offline on its home document.
        val offline = sync("e2") { seen -> seen.any { it is OfflineSync } }.filterIsInstance<OfflineSync>().single()
        assertEquals("home2", offline.navDocHome.id)
    }
}
