package com.prirero.android.bottombar

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Looper
import android.os.Parcel
import androidx.lifecycle.MutableLiveData
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.startup.InitializationProvider
import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.PrireRoActivity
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
import java.net.URLDecoder
import java.time.Duration
import o.ServiceLocator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The activity hosts the bottom bar, which the screens look up by its tag. The content-update manager's
 * translations update (the manager started as the app comes back to the front, its node answering) makes the bar fetch its items,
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
        // Android creates the manifest's start-up provider before any activity (Robolectric does not): through it the
        // process lifecycle follows the activities, and the app's ComponentManager follows the process lifecycle.
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        val controller = Robolectric.buildActivity(PrireRoActivity::class.java)
        val activity = AppStart.toLandingPage(controller)
        val bar = activity.supportFragmentManager.findFragmentByTag("bottom_navigation") as BottomNavigationNavFragment
        assertTrue(bar.isAdded)
        assertEquals(R.id.flBottomNavigation, bar.id)
        assertEquals(R.id.bottom_navigation, bar.bottomNavigationView.id)
        assertTrue(bar.viewModel.navItems.hasActiveObservers())

        // The landing page's activation info, loaded as it comes back, stops at its hidden login config address: every stop is kept.
        val stops = mutableListOf<Throwable>()
        val fetched = { stops.any { stop -> stop.stackTrace.any {
            it.className == BottomNavigationViewModel::class.java.name && it.methodName == "fetchSource" } } }
        val handler = Thread.currentThread().uncaughtExceptionHandler
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> stops += e }
        try {
            ServiceLocator.eventRepository().currentEvent = PrireRoEvent(eid = "e8", pid = "p1", appEIDPID = "e8/p1",
                nodeUrl = "http://127.0.0.1:${server.address.port}")
            // The app goes to the background and comes back to the front.
            controller.pause().stop()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            controller.restart().resume()
            val deadline = System.currentTimeMillis() + 10_000
            while (!fetched() && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
        } finally {
            Thread.currentThread().uncaughtExceptionHandler = handler
            server.stop(0)
        }
        assertTrue(stops.joinToString { it.stackTraceToString() }, fetched())

        val items = ObjectMapperFactory.getMapper().readValue(
            """[{"_id":"home_row","title":"Home"},{"_id":"agenda","title":"Agenda","actions":[{"method":"presentnav","params":{"nav_id":"agenda"}}]},{"_id":"more","title":"More"}]""",
            object : TypeReference<List<BottomNavItem>>() {})
        (bar.viewModel.navItems as MutableLiveData).value = bar.viewModel.setupNavItems(items)
        shadowOf(Looper.getMainLooper()).idle()
        val menu = bar.bottomNavigationView.menu
        assertEquals(listOf("Home", "Agenda", "More"), (0 until menu.size()).map { menu.getItem(it).title.toString() })

        // The tapped tab runs its actions, with the tab's position.
        val sent = functionsRun(activity)
        bar.bottomNavigationView.selectedItemId = 1
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, bar.viewModel.selectedNavIndex)
        assertTrue(menu.getItem(1).isChecked)
        assertEquals(listOf("""prirero://presentnav?{"nav_id":"agenda","_tab_id":"1"}"""), sent)
    }

    /** A tapped tab whose script action names no params runs the script, with the tab's position. */
    @Test
    fun aTappedTabRunsItsScriptThatNamesNoParams() {
        val activity = AppStart.toLandingPage()
        val bar = activity.supportFragmentManager.findFragmentByTag("bottom_navigation") as BottomNavigationNavFragment
        val items = ObjectMapperFactory.getMapper().readValue(
            """[{"_id":"home_row","title":"Home"},{"_id":"quiz","title":"Quiz","actions":[{"method":"runscript"}]},{"_id":"more","title":"More"}]""",
            object : TypeReference<List<BottomNavItem>>() {})
        (bar.viewModel.navItems as MutableLiveData).value = bar.viewModel.setupNavItems(items)
        shadowOf(Looper.getMainLooper()).idle()

        val sent = functionsRun(activity)
        bar.bottomNavigationView.selectedItemId = 1
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, bar.viewModel.selectedNavIndex)
        assertEquals(listOf("""prirero://runscript?{"params":{"_tab_id":"1"}}"""), sent)
    }

    /**
     * The third tab is selected, then a fetch sets up a bar of two tabs; the refresh broadcast that follows fetches the bar
     * again (up to fetchSource's hidden key) rather than failing on the old tab's index.
     */
    @Test
    fun aRefreshAfterTheBarLostTheSelectedTabFetchesTheBarAgain() {
        val activity = AppStart.toLandingPage()
        val bar = activity.supportFragmentManager.findFragmentByTag("bottom_navigation") as BottomNavigationNavFragment
        fun fetched(json: String) {
            val items = ObjectMapperFactory.getMapper().readValue(json, object : TypeReference<List<BottomNavItem>>() {})
            (bar.viewModel.navItems as MutableLiveData).value = bar.viewModel.setupNavItems(items)
            bar.viewModel.registerRefreshReceiver()
            shadowOf(Looper.getMainLooper()).idle()
        }
        fetched("""[{"_id":"home_row","title":"Home"},{"_id":"agenda","title":"Agenda"},{"_id":"more","title":"More"}]""")
        bar.bottomNavigationView.selectedItemId = 2
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, bar.viewModel.selectedNavIndex)
        fetched("""[{"_id":"home_row","title":"Home"},{"_id":"more","title":"More"}]""")

        val stop = runCatching {
            LocalBroadcastManager.getInstance(activity).sendBroadcastSync(Intent("event_data_replicated_and_calculated"))
        }.exceptionOrNull()!!
        assertTrue(stop.stackTraceToString(), stop.stackTrace.any {
            it.className == BottomNavigationViewModel::class.java.name && it.methodName == "fetchSource" })
    }

    /** A bar item with its icon, put into a bundle as a serializable value, comes back out of the parcel with its values. */
    @Test
    fun aBarItemWithItsIconGoesThroughAParcelledBundle() {
        val item = ObjectMapperFactory.getMapper().readValue(
            """{"_id":"agenda","title":"Agenda","actions":[{"method":"presentnav","params":{"nav_id":"agenda"}}]}""", BottomNavItem::class.java)
        item.setDrawable(ColorDrawable(Color.RED))
        val parcel = Parcel.obtain()
        Bundle().apply { putSerializable("item", item) }.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val restored = parcel.readBundle(javaClass.classLoader)!!.getSerializable("item") as BottomNavItem
        assertEquals(item, restored)
    }

    /** Records the functions that the activity is asked to run (their decoded targets). */
    private fun functionsRun(activity: Context): MutableList<String> {
        val sent = mutableListOf<String>()
        LocalBroadcastManager.getInstance(activity).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { sent += URLDecoder.decode(intent.getStringExtra("target"), "UTF-8") }
        }, IntentFilter("com.prirero.android.EXECUTE_PRIRERO_FUNCTION"))
        return sent
    }
}
