package com.prirero.android.fragments.agenda

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.host.AppStart
import com.prirero.android.host.FakeKeyStore
import com.prirero.android.host.ShadowSupportFactory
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
 * J14: the agenda's refresh fills the event's offline agenda from the copy stored today (a stale
 * one is fetched from a hidden address).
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

    @Test
    fun aDayOfTheOfflineAgendaIsShown() = runBlocking {
        AppStart.toLandingPage()
        val repository = ServiceLocator.eventRepository()
        val sessions = mapOf("agendaSessions" to mapOf("0" to listOf(mapOf("row_type" to "regular", "id" to "s1", "title" to "Opening"))))
        withContext(Dispatchers.IO) { repository.database.eventDao().insertEvent(PrireRoEvent(eid = "e1", pid = "p1", appEIDPID = "e1/p1", offlineAgenda = sessions, lastOfflineRefreshMillis = System.currentTimeMillis())) }
        repository.currentEvent = PrireRoEvent(eid = "e1", pid = "p1", appEIDPID = "e1/p1")

        refreshOfflineAgenda(repository, isOffline = false)

        // The day's page is what SessionsPagingSource reads offline (its render values are hidden).
        val day = (repository.currentEvent.offlineAgenda["agendaSessions"] as Map<*, *>)["0"] as List<*>
        assertEquals("Opening", (day.single() as Map<*, *>)["title"])
    }
}
