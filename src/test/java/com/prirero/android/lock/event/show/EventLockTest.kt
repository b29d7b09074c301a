package com.prirero.android.lock.event.show

import android.os.Looper
import androidx.preference.PreferenceManager
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.host.AppStart
import com.prirero.android.host.FakeKeyStore
import com.prirero.android.host.Recorder
import com.prirero.android.host.ShadowSupportFactory
import o.EventLockContract
import o.EventLockManager
import o.EventLockPresenter
import o.LockData
import o.LockSession
import o.ServiceLocator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A stored locked event shows its lock, which asks for its code; a wrong one is refused, the stored one unlocks the event. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSupportFactory::class], instrumentedPackages = ["net.sqlcipher"])
class EventLockTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun host() = FakeKeyStore.install()
    }

    /**
     * An event whose manifest carries a lock is stored through the DAO and made current: EventLockManager reads
     * the stored event and shows the lock screen, whose view stops in LockForm.bindHeader (the title is a hidden
     * string). Behind it, its presenter refuses a wrong code and lets the stored one unlock the event.
     */
    @Test
    fun theStoredCodeUnlocksTheEvent() {
        val activity = AppStart.toLandingPage()
        val event = PrireRoEvent(eid = "e1", pid = "p1", appEIDPID = "e1/p1", activeEvent = true, manifest = mapOf(
            "event-lock" to mapOf("enabled" to true, "lock_type" to "password", "title" to "t", "subtitle" to "s",
                "min_length" to 4, "max_failed_attempts" to 3, "expiration_time" to 0, "fingerprint" to false)))
        runBlocking(Dispatchers.IO) { ServiceLocator.database().eventDao().insertEvent(event) }
        ServiceLocator.eventRepository().currentEvent = event
        assertTrue(EventLockManager.saveData(LockData("1234", false)))
        var stop: Throwable? = null
        try {
            EventLockManager.showLock(activity.supportFragmentManager)
            for (i in 0 until 100) {
                shadowOf(Looper.getMainLooper()).idle()
                if (activity.supportFragmentManager.findFragmentByTag("event_lock_fragment") != null) break
                Thread.sleep(10)
            }
        } catch (e: RuntimeException) {
            stop = e
        }
        assertTrue(activity.supportFragmentManager.findFragmentByTag("event_lock_fragment") is ShowLockFragment)
        assertTrue(stop!!.stackTraceToString(), stop!!.stackTraceToString().contains("LockForm.bindHeader"))

        // Behind the block, the presenter the screen creates next, with that screen as its view.
        val lock = activity.supportFragmentManager.findFragmentByTag("event_lock_fragment") as ShowLockFragment
        val presenter = EventLockPresenter(EventLockManager, event, lock).apply { loadAttemptsLeft() }
        val attempts = PreferenceManager.getDefaultSharedPreferences(activity)

        presenter.checkPassword("0000")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, attempts.getInt("eventLeftAttempts", 0))
        assertFalse(LockSession.getInstance().isUnlocked())

        presenter.checkPassword("1234")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(LockSession.getInstance().isUnlocked())
        assertEquals(null, activity.supportFragmentManager.findFragmentByTag("event_lock_fragment"))
    }

    /**
     * A locked event whose last attempt fails goes to the event list; the next locked event still has its own
     * attempts: a wrong code costs it one and shows the error, and the event is not given up.
     */
    @Test
    fun anEventLockedOutLeavesTheNextEventItsAttempts() {
        val activity = AppStart.toLandingPage()
        fun locked(eid: String, attempts: Int) = PrireRoEvent(eid = eid, pid = "p1", appEIDPID = "$eid/p1", manifest = mapOf(
            "event-lock" to mapOf("enabled" to true, "lock_type" to "password", "title" to "t", "subtitle" to "s",
                "min_length" to 4, "max_failed_attempts" to attempts, "expiration_time" to 0, "fingerprint" to false)))
        val first = locked("e1", 1)
        val second = locked("e2", 3)
        val dao = ServiceLocator.database().eventDao()
        runBlocking(Dispatchers.IO) { dao.insertEvent(first); dao.insertEvent(second) }
        val calls = mutableListOf<String>()
        val view = Recorder.of(EventLockContract.View::class.java, calls)

        ServiceLocator.eventRepository().currentEvent = first
        assertTrue(EventLockManager.saveData(LockData("1234", false)))
        EventLockPresenter(EventLockManager, first, view).apply { loadAttemptsLeft() }.checkPassword("0000")
        for (i in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idle()
            if ("showEventList()" in calls) break
            Thread.sleep(10)
        }
        assertEquals(listOf("showEventList()"), calls)

        calls.clear()
        ServiceLocator.eventRepository().currentEvent = second
        assertTrue(EventLockManager.saveData(LockData("5678", false)))
        EventLockPresenter(EventLockManager, second, view).apply { loadAttemptsLeft() }.checkPassword("0000")
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("showError(" + ServiceLocator.translations().format("event_lock.error.password_wrong", 2) + ")"), calls)
        assertEquals(2, PreferenceManager.getDefaultSharedPreferences(activity).getInt("eventLeftAttempts", 0))
    }
}
