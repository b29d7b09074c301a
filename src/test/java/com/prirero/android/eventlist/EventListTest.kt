package com.prirero.android.eventlist

import android.os.Looper
import android.widget.TextView
import androidx.appcompat.view.menu.MenuBuilder
import androidx.recyclerview.widget.RecyclerView
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.eventlist.data.EventRowInfo
import com.prirero.android.host.AppStart
import com.prirero.android.host.FakeKeyStore
import com.prirero.android.host.ShadowSupportFactory
import com.prirero.holcim19.R
import com.sun.net.httpserver.HttpServer
import common.ServerConfig
import java.net.InetAddress
import java.net.InetSocketAddress
import o.EventListAdapter
import o.MainApplication
import o.ServiceLocator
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
 * The openeventslist way opens the event list on its adapter; the rows' flow then stops in InvitationsFlow's
 * hidden-string block. Behind it, the list's adapter binds an event row under its section header.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSupportFactory::class], instrumentedPackages = ["net.sqlcipher"])
class EventListTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun host() = FakeKeyStore.install()
    }

    @Test
    fun theEventListOpensAndCollectsItsRows() {
        val asked = ArrayList<String>()
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        val terms = "http://127.0.0.1:${server.address.port}/terms.pdf"
        server.createContext("/") { exchange ->
            asked += exchange.requestURI.path
            val answer = """{"url":"$terms"}""".toByteArray()
            exchange.sendResponseHeaders(if (exchange.requestURI.path.endsWith("/event-list")) 200 else 404, answer.size.toLong())
            exchange.responseBody.use { it.write(answer) }
        }
        server.start()
        ServerConfig.baseUrl = "http://127.0.0.1:${server.address.port}/"
        val activity = AppStart.toLandingPage()
        var stop: Throwable? = null
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> stop = e }
        try {
            activity.navController.navigate(EventListFragment.navDirection())
            for (i in 0 until 300) {
                if (stop != null) break
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
        } catch (e: RuntimeException) {
            stop = e
        }
        assertEquals(R.id.fragment_event_list, activity.navController.currentDestination?.id)
        assertTrue(activity.findViewById<RecyclerView>(R.id.recycler_view).adapter is EventListAdapter)
        assertNotNull(stop)
        assertTrue(stop!!.stackTraceToString(), stop!!.stackTraceToString().contains("InvitationsFlow.collect"))

        val recycler = activity.findViewById<RecyclerView>(R.id.recycler_view)
        val adapter = recycler.adapter as EventListAdapter
        val event = PrireRoEvent(eid = "e1", pid = "p1", appEIDPID = "e1/p1", eventDescription = mapOf(
            "title" to "Summit", "start_date" to 4102444800L, "end_date" to 4102617600L,
            "venue" to linkedMapOf("city" to "Lyon")))
        adapter.setData(mutableListOf(EventListAdapter.eventToRow(event)), null)
        val rows = (0 until adapter.itemCount).map { position ->
            adapter.createViewHolder(recycler, adapter.getItemViewType(position)).also { adapter.bindViewHolder(it, position) }
        }
        assertEquals(2, rows.size)
        assertTrue(rows[0].itemView is TextView)
        val row = rows[1] as EventListAdapter.EventRowViewHolder
        assertEquals("Summit", row.title.text.toString())
        assertEquals("Lyon", row.location.text.toString())
        assertTrue(row.dates.text.contains(" - "))

        // The list asked the legal service for its legal document; the toolbar's legal item opens it.
        val fragment = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.first { it is EventListFragment } as EventListFragment
        for (i in 0 until 300) {
            if (ServiceLocator.legalRequirementsManager().getStoredEventListLegalDocumentLink() == terms) break
            Thread.sleep(10)
        }
        (fragment.binding.eventsToolbar.menu as MenuBuilder).performItemAction(fragment.legalButton, 0)
        server.stop(0)
        assertEquals("/legal/documents/" + MainApplication.getInstance().branding + "/event-list", asked.first())
        assertEquals(R.id.fragment_pdf_loading, activity.navController.currentDestination?.id)
    }

    /** A section header of a category the statuses do not name has an unknown status, not a past one. */
    @Test
    fun aHeaderOfAnUnnamedCategoryIsOfUnknownStatus() {
        assertEquals(EventListViewModel.EventTimeStatus.UNKNOWN, EventRowInfo("sponsored").getTimeStatus())
    }
}
