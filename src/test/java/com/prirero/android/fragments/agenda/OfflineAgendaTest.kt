package com.prirero.android.fragments.agenda

import android.graphics.Color
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.adapters.recyclerviews.AgendaDayRecyclerAdapter
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.fragments.CoreFragment
import com.prirero.android.host.AppStart
import com.prirero.android.host.FakeKeyStore
import com.prirero.android.host.ShadowSupportFactory
import com.prirero.android.models.agenda.AgendaRowType
import com.prirero.android.models.agenda.BannerAgendaRowInfo
import com.prirero.android.models.agenda.BaseAgendaRowInfo
import com.prirero.android.models.agenda.MasterAgendaRowInfo
import com.prirero.android.models.agenda.RegularAgendaRowInfo
import com.prirero.android.models.navdoc.AgendaNavDoc
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.holcim19.R
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import o.ServiceLocator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The agenda's refresh fills the event's offline agenda from the copy stored today (a stale
 * one is fetched from a hidden address); offline, the day's sessions pager reads its page from it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSupportFactory::class], instrumentedPackages = ["net.sqlcipher"])
class OfflineAgendaTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun host() = FakeKeyStore.install()
    }

    @After
    fun forgetTheEvent() = core.EventRepository::class.java.getDeclaredField("event").set(ServiceLocator.eventRepository(), null)

    /** The agenda screen as the day's pager sees it (the screen itself stops in CoreFragment.onCreate). */
    private val agenda = object : AgendaProvider {
        override fun getFirstPage(position: Int): Map<String, Any>? = null
        override fun getSimpleDayInfo(position: Int) = ""
        override fun getFilters(): List<Map<String, Any>>? = null
        override fun getCalendarIndices() = arrayListOf(0)
        override val agendaNavDoc = AgendaNavDoc()
        override val numberOfDays = 1
        override val lastNarrowingTimestamp = 0L
        override val emptyStateData: AgendaNavDoc.EmptyStateData? = null
        override val searchText: String? = null
    }

    @Test
    fun aDayOfTheOfflineAgendaReadsAsRowsOfEachKind() = runBlocking {
        AppStart.toLandingPage()
        // The day's pager sources are made before the event is set: with an event, their render values'
        // defaults stop in a hidden-string block (RenderValues.populateDefaults).
        val source = SessionsPagingSource(agenda, mapOf("start" to 0), isInOfflineMode = true)
        val beyond = SessionsPagingSource(agenda, mapOf("start" to 100), isInOfflineMode = true)
        val repository = ServiceLocator.eventRepository()
        val day = listOf(
            mapOf("row_type" to "regular", "id" to "s1", "title" to "Opening", "tags" to listOf(mapOf("label" to "Keynote"))),
            mapOf("row_type" to "banner", "id" to "b1", "banner_url" to "https://cdn.example/b.png"),
            mapOf("row_type" to "master", "id" to "m1", "title" to "Workshops", "expanded" to true)
        )
        val sessions = mapOf("agendaSessions" to mapOf("0" to day, "50" to listOf(mapOf("row_type" to "regular", "id" to "s9"))))
        withContext(Dispatchers.IO) { repository.database.eventDao().insertEvent(PrireRoEvent(eid = "e1", pid = "p1", appEIDPID = "e1/p1", offlineAgenda = sessions, lastOfflineRefreshMillis = System.currentTimeMillis())) }
        repository.currentEvent = PrireRoEvent(eid = "e1", pid = "p1", appEIDPID = "e1/p1")

        refreshOfflineAgenda(repository, isOffline = false)

        val page = source.load(PagingSource.LoadParams.Refresh(null, 50, false)) as PagingSource.LoadResult.Page
        assertEquals(listOf(RegularAgendaRowInfo::class.java, BannerAgendaRowInfo::class.java, MasterAgendaRowInfo::class.java), page.data.map { it.javaClass })
        assertEquals(listOf("s1", "b1", "m1"), page.data.map { it.id })
        assertEquals("Keynote", (page.data[0] as RegularAgendaRowInfo).tags!!.single().label)
        assertEquals(true, (page.data[2] as MasterAgendaRowInfo).expanded)
        // A page that the offline agenda lacks ends in the pager's error.
        val missing = beyond.load(PagingSource.LoadParams.Refresh(null, 50, false))
        assertEquals(PagingSource.LoadResult.Error::class.java, missing.javaClass)
    }

    @Test
    fun aSessionRowWhoseTagNamesNoColoursShowsItsTag() {
        val activity = AppStart.toLandingPage()
        // A track's session as the offline agenda reads it (MasterAgendaRowInfo.loadSlots), its tag without colours.
        val row = ObjectMapperFactory.getObjectMapper().convertValue(
            listOf(mapOf("row_type" to "regular", "id" to "s1", "title" to "Opening", "tags" to listOf(mapOf("label" to "Keynote")))),
            object : TypeReference<List<BaseAgendaRowInfo>>() {}).single()
        // Its view holder as the master row makes its child rows' (MasterAgendaRowInfo.displaySlotRows).
        val holder = AgendaRowType.fromViewType(AgendaRowType.fromTypeString(row.rowType).viewType).createViewHolder(FrameLayout(activity))

        row.bindToViewHolder(holder, 0, "")

        val tag = (holder as AgendaDayRecyclerAdapter.RegularAgendaViewHolder).binding.tagsLayout.getChildAt(0) as TextView
        assertEquals("Keynote", tag.text.toString())
        assertEquals(Color.WHITE, tag.currentTextColor)
    }

    /**
     * The agenda screen (behind CoreFragment.onCreate's block, with the view the fragment manager makes): a calendar
     * request the server fails, and then a pull-to-refresh answered with no calendar, each end the load's spinners.
     */
    @Test
    fun aFailedCalendarLoadEndsTheSpinners() {
        val answers = mutableListOf(500 to "{}", 200 to """{"days":"soon"}""")
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/calendar") { exchange ->
            val (status, body) = answers.removeAt(0)
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(status, body.length.toLong())
            exchange.responseBody.use { it.write(body.toByteArray()) }
        }
        server.start()
        try {
            val doc = ObjectMapperFactory.getMapper().readValue(
                """{"navtype":"agenda_nav","_id":"agenda","ds":{"type":"url","method":"POST",
                   "url":"http://${server.address.hostString}:${server.address.port}/calendar","params":{"track":"all"}}}""",
                NavDoc::class.java) as AgendaNavDoc
            ServiceLocator.eventRepository().currentEvent = PrireRoEvent(eid = "e1", pid = "p1", appEIDPID = "e1/p1")
            val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
            val fragment = AgendaNavFragment().apply { arguments = bundleOf("nav_doc" to doc) }
            val stop = assertThrows(RuntimeException::class.java) {
                activity.supportFragmentManager.beginTransaction().add(fragment, "agenda").commitNow()
            }
            assertTrue(stop.stackTrace.any { it.className == CoreFragment::class.java.name && it.methodName == "onCreate" })

            // What onCreate would have read from the arguments, then the view as the fragment manager makes it.
            fragment.navDoc = doc
            Fragment::class.java.getDeclaredMethod("performCreateView", LayoutInflater::class.java, ViewGroup::class.java, Bundle::class.java)
                .apply { isAccessible = true }.invoke(fragment, activity.layoutInflater, null, null)
            val view = fragment.requireView()
            val progress = view.findViewById<View>(R.id.loading_progressBar)
            val swipe = view.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
            val calendarJob = AgendaNavFragment::class.java.getDeclaredField("calendarJob").apply { isAccessible = true }
            fun awaitTheLoad() {
                val deadline = System.currentTimeMillis() + 10_000
                while ((calendarJob.get(fragment) as Job?)?.isCompleted != true && System.currentTimeMillis() < deadline) {
                    shadowOf(Looper.getMainLooper()).idle()
                    Thread.sleep(10)
                }
                shadowOf(Looper.getMainLooper()).idle()
            }

            fragment.onViewCreated(view, null)
            assertEquals(View.VISIBLE, progress.visibility)
            awaitTheLoad()
            assertEquals(View.GONE, progress.visibility)

            // A pull (the spinner the gesture shows, then the screen's refresh listener).
            swipe.isRefreshing = true
            (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(swipe)
                as SwipeRefreshLayout.OnRefreshListener).onRefresh()
            awaitTheLoad()
            assertEquals(emptyList<Pair<Int, String>>(), answers)
            assertEquals(View.GONE, progress.visibility)
            assertFalse(swipe.isRefreshing)
        } finally {
            server.stop(0)
        }
    }

    /**
     * The day's list scrolls once to the session running now or, with none, to the row before today's next session:
     * rows without times (banners) before it count as rows.
     */
    @Test
    fun theListScrollsToTheRowBeforeTodaysNextSession() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val now = System.currentTimeMillis() / 1000
        val rows = ObjectMapperFactory.getObjectMapper().convertValue(listOf(
            mapOf("row_type" to "banner", "id" to "b0"),
            mapOf("row_type" to "regular", "id" to "s1", "start_ts" to now - 7200, "end_ts" to now - 3600),
            mapOf("row_type" to "banner", "id" to "b1"),
            mapOf("row_type" to "regular", "id" to "s2", "start_ts" to now + 30, "end_ts" to now + 3600)
        ), object : TypeReference<List<BaseAgendaRowInfo>>() {})
        val adapter = AgendaDayRecyclerAdapter(false, "")
        adapter.submitData(activity.lifecycle, PagingData.from(rows))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("b1", with(AgendaDayFragment()) { adapter.findCurrentOrNextSessionId() })
    }
}
