package com.prirero.android.fragments

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.host.FakeKeyStore
import com.prirero.android.host.ShadowSupportFactory
import com.prirero.android.models.Filter
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.models.navdoc.SessionsNavDoc
import core.EventRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import o.DBCachedResponse
import o.ServiceLocator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The sessions load reads the filter group stored for the screen (under its filters id) before it renders the filters. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSupportFactory::class], instrumentedPackages = ["net.sqlcipher"])
class SessionsStoredFilterTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun host() = FakeKeyStore.install()
    }

    @Test
    fun theSessionsLoadReadsTheStoredFilterGroup() {
        val doc = EventRepository.mapper.readValue(
            """{"navtype":"sessionslist_nav","_id":"agenda","filters":[{"title":"Room","values":["A","B"]}],
               "render_info":{"pagination_templates":{"key":"{{day}}","title":"Day {{key}}"}}}""",
            NavDoc::class.java
        ) as SessionsNavDoc
        ServiceLocator.eventRepository().currentEvent = PrireRoEvent(eid = "e1", pid = "p1", appEIDPID = "e1/p1")
        val stored = Filter().apply { title = "Track"; choicesName = listOf("Design") }
        runBlocking(Dispatchers.IO) {
            ServiceLocator.database().eventDao()
                .insertRetry(DBCachedResponse("filters_agenda", "e1/p1", 0, EventRepository.mapper.writeValueAsString(stored)))
        }
        val fragment = SessionsNavFragment().apply { setNavDoc(doc) }

        // The load reads the stored group first, then stops in the pager's update (a hidden-string block).
        assertThrows(RuntimeException::class.java) { runBlocking { fragment.loadSessionPages(emptyList()) } }

        assertEquals("Track", fragment.storedFilter!!.title)
        assertEquals(listOf("Design"), fragment.storedFilter!!.choicesName)
    }
}
