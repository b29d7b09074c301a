package com.prirero.android.fragments

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.prirero.android.adapters.pagers.SessionsViewPagerAdapter
import com.prirero.android.host.FakeKeyStore
import com.prirero.android.host.ShadowSupportFactory
import com.prirero.android.models.Filter
import com.prirero.android.models.FiltersDocument
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.models.navdoc.SessionsNavDoc
import core.EventRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** loadSessionPages turns the sessions data source's rows into sessions and day pages (the pager's own update is a hidden-string block); a day's page keeps the sessions of the chosen filter. */
@RunWith(RobolectricTestRunner::class)
// A sandbox of its own (an instrumented package that no other test names): the rows are rendered
// only while no event is active, and another test's event would stay active in a shared one.
@Config(shadows = [ShadowSupportFactory::class], instrumentedPackages = ["net.sqlcipher", "com.prirero.sessionspagestest"])
class SessionsPagesTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun host() = FakeKeyStore.install()
    }

    @Test
    fun theRowsBecomeSessionsOnDayPages() {
        val doc = EventRepository.mapper.readValue(
            """{"navtype":"sessionslist_nav","_id":"agenda","filters":[{"title":"All","reset":true},{"title":"Day","value":"{{day}}"}],
               "render_info":{"pagination_templates":{"key":"{{day}}","title":"Day {{key}}"}}}""",
            NavDoc::class.java
        ) as SessionsNavDoc
        val fragment = SessionsNavFragment().apply { setNavDoc(doc) }
        val rows = listOf(
            mapOf("agenda_type" to "regular", "title" to "Keynote", "day" to "2"),
            mapOf("agenda_type" to "regular", "title" to "Opening", "day" to "1"),
            mapOf("agenda_type" to "track", "title" to "Lunch", "day" to "1"),
        )
        assertThrows(RuntimeException::class.java) { runBlocking { fragment.loadSessionPages(rows) } }

        val sessions = fragment.allDaysSessionData!!
        assertEquals(listOf("2", "1", "1"), sessions.map { it.rowKey })
        val pages = SessionsNavFragment.SessionPagesBuilder(sessions, doc.renderInfo.paginationTemplates.title).buildPages()!!
        assertEquals(listOf("Day 1", "Day 2"), pages.map { it.title })
        assertEquals(listOf(2, 1), pages.map { it.rows.size })

        // The first day's page as the pager makes it, narrowed by the choice the filters screen hands on (the filter
        // groups leave out the reset setting): both of its sessions are on day 1.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val pager = SessionsViewPagerAdapter(activity.supportFragmentManager, activity, doc).apply { updateList(pages) }
        val page = pager.getItem(0)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        pager.filter(FiltersDocument().apply {
            availableFilters = listOf(Filter().apply { choicesName = arrayListOf("1", "2") })
            selectedFilters[0] = hashSetOf(0)
        })
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, page.sessionsModelAdapter!!.groupCount)
    }
}
