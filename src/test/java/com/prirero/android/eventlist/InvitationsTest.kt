package com.prirero.android.eventlist

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.prirero.android.PrireRoActivity
import com.prirero.android.eventlist.data.EventListActionType
import com.prirero.android.host.AppStart
import com.prirero.android.host.FakeKeyStore
import com.prirero.android.host.ShadowSupportFactory
import com.prirero.android.models.InvitationResponse
import com.prirero.android.models.result.NetworkResult
import com.prirero.holcim19.R
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import o.EventListAction
import o.Injection
import o.ServiceLocator
import o.UserInfoService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** J4 invitations: the account's invitations come from the server as a result, and an invitation is installed through the sync. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSupportFactory::class], instrumentedPackages = ["net.sqlcipher"])
class InvitationsTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun host() = FakeKeyStore.install()
    }

    /** Two invitations come back for a known account; an unknown one gets an error with the server's status. */
    @Test
    fun invitationsAreLoadedFromTheServer() {
        val asked = mutableListOf<String>()
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/account/invitations") { exchange ->
            asked += "${exchange.requestMethod} ${exchange.requestURI.query}"
            val known = exchange.requestURI.query == "user_id=ann@example.org"
            val answer = (if (known) """{"invitations":[{"eid":"e1","pid":"p1","actcode":"ABC"},{"eid":"e2","pid":"p2","actcode":"DEF"}]}"""
                else """{"error":"unauthorized"}""").toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(if (known) 200 else 403, answer.size.toLong())
            exchange.responseBody.use { it.write(answer) }
        }
        server.start()
        try {
            val service = Injection.retrofit.newBuilder().baseUrl("http://127.0.0.1:${server.address.port}/").build()
                .create(UserInfoService::class.java)
            val found = runBlocking { service.loadInvitations("ann@example.org") }
            val refused = runBlocking { service.loadInvitations("bob@example.org") }

            assertTrue("$found", found is NetworkResult.Success)
            assertEquals(listOf("ABC", "DEF"), (found as NetworkResult.Success<InvitationResponse>).data.invitations.map { it.actcode })
            assertEquals(403, (refused as NetworkResult.Error).httpCode)
            assertEquals(listOf("GET user_id=ann@example.org", "GET user_id=bob@example.org"), asked)
        } finally {
            server.stop(0)
        }
    }

    /**
     * An invitation link stores its e-mail account and opens the event list on its invitations, whose view model
     * auto-installs a lone one; that INSTALL_INVITATION makes the event list open the sync on its code.
     */
    @Test
    fun anInvitationIsInstalledThroughTheSync() {
        val app = RuntimeEnvironment.getApplication()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("prirero://invite?invitationToken=t1&email=ann%40example.org")).setPackage(app.packageName)
        val activity = AppStart.toLandingPage(Robolectric.buildActivity(PrireRoActivity::class.java, link))
        var stop: Throwable? = null
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> stop = e }
        for (i in 0 until 100) {
            if (activity.navController.currentDestination?.id == R.id.fragment_event_list) break
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        val account = runBlocking { ServiceLocator.database().eventDao().watchAccounts().first() }.single()
        assertEquals(listOf("ann@example.org", "t1"), listOf(account.identifier, account.token))
        val fragment: Fragment = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments
            .first { it is EventListFragment }
        val viewModel = ViewModelProvider(fragment)[EventListViewModel::class.java]
        assertTrue(viewModel.autoSelect)
        try {
            viewModel.actionChannel.value = EventListAction(EventListActionType.INSTALL_INVITATION, "ABC")
            shadowOf(Looper.getMainLooper()).idle()
        } catch (e: RuntimeException) {
            stop = e
        }
        assertEquals(R.id.fragment_sync, activity.navController.currentDestination?.id)
        assertEquals("ABC", activity.navController.currentBackStackEntry?.arguments?.let { args ->
            args.keySet().map { args.get(it) }.firstOrNull { it == "ABC" } })
    }
}
