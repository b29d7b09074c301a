package com.prirero.android.fragments

import com.prirero.android.host.FakeKeyStore
import com.prirero.android.host.ShadowSupportFactory
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.models.navdoc.SessionsNavDoc
import core.EventRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** J13: loadSessionPages turns the sessions data source's rows into sessions and day pages; the pager's own update is a hidden-string block. */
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
            """{"navtype":"sessionslist_nav","_id":"agenda",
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
    }
}
