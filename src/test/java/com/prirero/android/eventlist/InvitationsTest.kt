package com.prirero.android.eventlist

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.prirero.android.PrireRoActivity
import com.prirero.android.fragments.sync.SyncFragment
import com.prirero.android.host.AppStart
import com.prirero.android.host.FakeKeyStore
import com.prirero.android.host.ShadowSupportFactory
import com.prirero.android.models.InvitationResponse
import com.prirero.android.models.result.NetworkResult
import com.prirero.holcim19.R
import com.sun.net.httpserver.HttpServer
import common.ServerConfig
import common.SyncViewModel
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.Collections
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import o.EventsData
import o.Injection
import o.ServiceLocator
import o.UserInfoService
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Invitations: the account's invitations come from the server as a result, and a lone one is installed through the sync. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSupportFactory::class], instrumentedPackages = ["net.sqlcipher"])
class InvitationsTest {

    companion object {
        /** The account server (a local one): ann has two invitations, cy a lone one, anyone else is refused. */
        private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        private val asked = Collections.synchronizedList(mutableListOf<String>())

        @BeforeClass
        @JvmStatic
        fun host() {
            FakeKeyStore.install()
            server.createContext("/account/invitations") { exchange ->
                asked += "${exchange.requestMethod} ${exchange.requestURI.query}"
                val invitations = mapOf("ann@example.org" to """[{"eid":"e1","pid":"p1","actcode":"ABC"},{"eid":"e2","pid":"p2","actcode":"DEF"}]""",
                    "cy@example.org" to """[{"eid":"e3","pid":"p3","actcode":"GHI","startDate":4102444800,"endDate":4102617600}]""")[exchange.requestURI.query.removePrefix("user_id=")]
                val answer = (if (invitations != null) """{"invitations":$invitations}""" else """{"error":"unauthorized"}""").toByteArray()
                exchange.responseHeaders.add("Content-Type", "application/json")
                exchange.sendResponseHeaders(if (invitations != null) 200 else 403, answer.size.toLong())
                exchange.responseBody.use { it.write(answer) }
            }
            server.start()
            // The app's Retrofit is built once, on the account server of its first use.
            ServerConfig.baseUrl = "http://127.0.0.1:${server.address.port}/"
        }

        @AfterClass
        @JvmStatic
        fun stop() = server.stop(0)
    }

    /** Two invitations come back for a known account; an unknown one gets an error with the server's status. */
    @Test
    fun invitationsAreLoadedFromTheServer() {
        asked.clear()
        val service = Injection.retrofit.create(UserInfoService::class.java)
        val found = runBlocking { service.loadInvitations("ann@example.org") }
        val refused = runBlocking { service.loadInvitations("bob@example.org") }

        assertTrue("$found", found is NetworkResult.Success)
        assertEquals(listOf("ABC", "DEF"), (found as NetworkResult.Success<InvitationResponse>).data.invitations.map { it.actcode })
        assertEquals(403, (refused as NetworkResult.Error).httpCode)
        assertEquals(listOf("GET user_id=ann@example.org", "GET user_id=bob@example.org"), asked)
    }

    /**
     * An invitation link stores its e-mail account and opens the event list on its invitations, whose rows' flow stops in
     * InvitationsFlow.collect's block. Behind it, the stored accounts go to the collector it makes next, with the list's
     * own view model: the account's lone invitation is listed and installed, and the sync opens on its code as an invitation,
     * which finds the code among the account's invitations.
     */
    @Test
    fun aLoneInvitationIsInstalledThroughTheSync() {
        val app = RuntimeEnvironment.getApplication()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("prirero://invite?invitationToken=t1&email=cy%40example.org")).setPackage(app.packageName)
        val activity = AppStart.toLandingPage(Robolectric.buildActivity(PrireRoActivity::class.java, link))
        Thread.currentThread().setUncaughtExceptionHandler { _, _ -> }
        AppStart.idleUntil { activity.navController.currentDestination?.id == R.id.fragment_event_list }
        val accounts = runBlocking { ServiceLocator.database().eventDao().watchAccounts().first() }
        assertEquals(listOf("cy@example.org", "t1"), accounts.single().let { listOf(it.identifier, it.token) })
        val fragment: Fragment = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments
            .first { it is EventListFragment }

        val listed = mutableListOf<EventsData?>()
        runBlocking { InvitationCollector({ listed += it }, ViewModelProvider(fragment)[EventListViewModel::class.java]).emit(accounts) }
        AppStart.idleUntil { activity.navController.currentDestination?.id == R.id.fragment_sync }

        assertEquals(listOf("GHI"), listed.single()!!.eventsRowInfo.map { it.invitation?.actcode })
        assertEquals(R.id.fragment_sync, activity.navController.currentDestination?.id)
        val sync = activity.navController.currentBackStackEntry!!.arguments!!
        assertEquals(listOf("GHI", true), listOf(sync.getString(SyncFragment.PATH_KEY), sync.getBoolean(SyncFragment.IS_INVITATION)))

        // Behind SyncFragment.onCreate's block, its view model, made from these arguments, checks the code against the account's invitations.
        SyncViewModel.Factory(sync).create(SyncViewModel::class.java)
        AppStart.idleUntil { ServiceLocator.eventRepository().authorizedUser.get() == "cy@example.org" }
        assertEquals("cy@example.org", ServiceLocator.eventRepository().authorizedUser.get())
    }
}
