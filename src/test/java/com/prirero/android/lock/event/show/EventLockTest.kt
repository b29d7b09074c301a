package com.prirero.android.lock.event.show

import android.os.Looper
import androidx.preference.PreferenceManager
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.host.AppStart
import com.prirero.android.host.FakeKeyStore
import com.prirero.android.host.ShadowSupportFactory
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

/** J28: a stored locked event shows its lock, which asks for its code; a wrong one is refused, the stored one unlocks the event. */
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
}
