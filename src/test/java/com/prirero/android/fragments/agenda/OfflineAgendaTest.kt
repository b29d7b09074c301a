package com.prirero.android.fragments.agenda

import android.graphics.Color
import android.widget.FrameLayout
import android.widget.TextView
import androidx.paging.PagingSource
import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.adapters.recyclerviews.AgendaDayRecyclerAdapter
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.host.AppStart
import com.prirero.android.host.FakeKeyStore
import com.prirero.android.host.ShadowSupportFactory
import com.prirero.android.models.agenda.AgendaRowType
import com.prirero.android.models.agenda.BannerAgendaRowInfo
import com.prirero.android.models.agenda.BaseAgendaRowInfo
import com.prirero.android.models.agenda.MasterAgendaRowInfo
import com.prirero.android.models.agenda.RegularAgendaRowInfo
import com.prirero.android.models.navdoc.AgendaNavDoc
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import o.ServiceLocator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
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
}
