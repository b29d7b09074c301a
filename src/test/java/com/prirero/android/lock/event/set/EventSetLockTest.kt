package com.prirero.android.lock.event.set

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.host.AppStart
import com.prirero.android.host.FakeKeyStore
import com.prirero.android.host.ShadowSupportFactory
import android.os.Looper
import com.prirero.android.lock.data.LockCommand
import o.EventLockManager
import o.LockSession
import o.PasswordSetupPresenter
import o.ServiceLocator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Setting the lock: a code shorter than the event's minimum is refused; a valid one is stored for the event. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSupportFactory::class], instrumentedPackages = ["net.sqlcipher"])
class EventSetLockTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun host() = FakeKeyStore.install()
    }

    /**
     * The reset link's command shows the set-lock screen, whose view stops in LockForm.bindHeader (the title
     * is a hidden string): the test begins with its presenter, on that screen.
     */
    @Test
    fun aValidCodeIsStoredForTheEvent() {
        val activity = AppStart.toLandingPage()
        ServiceLocator.eventRepository().currentEvent = PrireRoEvent(eid = "e2", pid = "p2", appEIDPID = "e2/p2", manifest = mapOf(
            "event-lock" to mapOf("enabled" to true, "lock_type" to "password", "title" to "t", "subtitle" to "s",
                "min_length" to 4, "max_failed_attempts" to 3, "expiration_time" to 0, "fingerprint" to false)))
        val stop = assertThrows(RuntimeException::class.java) {
            EventLockManager.showLockCommand(LockCommand.SHOW_SET_LOCK, activity.supportFragmentManager)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(stop.stackTraceToString().contains("LockForm.bindHeader"))
        val lock = activity.supportFragmentManager.findFragmentByTag("event_lock_fragment") as SetLockFragment
        val presenter = PasswordSetupPresenter(lock)

        presenter.onTextPair("12", "12")
        assertNull(EventLockManager.loadData())
        assertFalse(LockSession.getInstance().isUnlocked())

        presenter.onTextPair("1234", "1234")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("1234", EventLockManager.loadData()?.lockPassword)
        assertTrue(LockSession.getInstance().isUnlocked())
        assertNull(activity.supportFragmentManager.findFragmentByTag("event_lock_fragment"))
    }
}
