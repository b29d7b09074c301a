package com.prirero.android.bottombar

import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.bottombar.data.BottomNavItem
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.host.AppStart
import com.prirero.android.host.FakeKeyStore
import com.prirero.android.host.NoEvent
import com.prirero.android.host.ShadowSupportFactory
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.holcim19.R
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import o.ServiceLocator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * J8: the activity hosts the bottom bar, which the screens look up by its tag. The content-update manager's
 * translations update (the app's start of the manager, its node answering) makes the bar fetch its items,
 * which stops at the bottom-bar document's hidden key (fetchSource's block; BottomNavItemBuilder.buildNavItem
 * is hidden too); behind it, the bar shows the items the view model sets up, and a tab tap selects that tab.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSupportFactory::class], instrumentedPackages = ["net.sqlcipher"])
class BottomBarTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun host() = FakeKeyStore.install()
    }

    @After
    fun forgetTheEvent() = NoEvent.restore()

    /** After the start the bar sits in the activity's bottom container; a translations update reaches its fetch; it shows three tabs and selects a tapped one. */
    @Test
    fun theTranslationsUpdateFetchesTheBarWhichShowsItsItemsAndSelectsATappedTab() {
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            val body = """{"TRANSLATIONS_UPDATE":"t1"}""".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        val activity = AppStart.toLandingPage()
        val bar = activity.supportFragmentManager.findFragmentByTag("bottom_navigation") as BottomNavigationNavFragment
        assertTrue(bar.isAdded)
        assertEquals(R.id.flBottomNavigation, bar.id)
        assertEquals(R.id.bottom_navigation, bar.bottomNavigationView.id)
        assertTrue(bar.viewModel.navItems.hasActiveObservers())

        var stop: Throwable? = null
        val handler = Thread.currentThread().uncaughtExceptionHandler
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> stop = e }
        try {
            ServiceLocator.eventRepository().currentEvent = PrireRoEvent(eid = "e8", pid = "p1", appEIDPID = "e8/p1",
                nodeUrl = "http://127.0.0.1:${server.address.port}")
            // As the app coming to the front does (ComponentManager.onStart).
            ServiceLocator.contentUpdateManager().start(false)
            val deadline = System.currentTimeMillis() + 10_000
            while (stop == null && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
        } finally {
            Thread.currentThread().uncaughtExceptionHandler = handler
            server.stop(0)
        }
        assertNotNull(stop)
        assertTrue(stop!!.stackTraceToString(), stop!!.stackTrace.any {
            it.className == BottomNavigationViewModel::class.java.name && it.methodName == "fetchSource" })

        val items = ObjectMapperFactory.getMapper().readValue(
            """[{"_id":"home_row","title":"Home"},{"_id":"agenda","title":"Agenda"},{"_id":"more","title":"More"}]""",
            object : TypeReference<List<BottomNavItem>>() {})
        (bar.viewModel.navItems as MutableLiveData).value = bar.viewModel.setupNavItems(items)
        shadowOf(Looper.getMainLooper()).idle()
        val menu = bar.bottomNavigationView.menu
        assertEquals(listOf("Home", "Agenda", "More"), (0 until menu.size()).map { menu.getItem(it).title.toString() })

        bar.bottomNavigationView.selectedItemId = 1
        assertEquals(1, bar.viewModel.selectedNavIndex)
        assertTrue(menu.getItem(1).isChecked)
    }
}
