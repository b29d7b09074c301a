package com.prirero.android.lock.event.show

import android.os.Looper
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.host.AppStart
import com.prirero.android.host.FakeKeyStore
import com.prirero.android.host.ShadowSupportFactory
import com.prirero.android.lock.data.LockProperties
import o.EventLockContract
import o.EventLockManager
import o.EventLockPresenter
import o.LockData
import o.LockSession
import o.ServiceLocator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** J28: a locked event asks for its code; a wrong one is refused, the stored one unlocks the event. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSupportFactory::class], instrumentedPackages = ["net.sqlcipher"])
class EventLockTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun host() = FakeKeyStore.install()
    }

    /** The lock screen's view stops in LockForm.bindHeader (the title is a hidden string): the test begins with its presenter. */
    @Test
    fun theStoredCodeUnlocksTheEvent() {
        AppStart.toLandingPage()
        val event = PrireRoEvent(eid = "e1", pid = "p1", appEIDPID = "e1/p1").apply {
            eventLockProperties = LockProperties(mapOf(
                "enabled" to true, "lock_type" to "password", "title" to "t", "subtitle" to "s",
                "min_length" to 4, "max_failed_attempts" to 3, "expiration_time" to 0, "fingerprint" to false))
        }
        ServiceLocator.eventRepository().currentEvent = event
        assertTrue(EventLockManager.saveData(LockData("1234", false)))
        val shown = ArrayList<String>()
        val view = object : EventLockContract.View {
            override fun showFingerprintDialogOnResume(shouldShow: Boolean) {}
            override fun disableFingerprintAuth() {}
            override fun hideView() { shown.add("unlocked"); LockSession.getInstance().unlock() }
            override fun showError(message: String) { shown.add("error") }
            override fun showEventList() { shown.add("event list") }
        }
        val presenter = EventLockPresenter(EventLockManager, event, view).apply { loadAttemptsLeft() }

        presenter.checkPassword("0000")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("error"), shown)
        assertFalse(LockSession.getInstance().isUnlocked())

        presenter.checkPassword("1234")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("error", "unlocked"), shown)
        assertTrue(LockSession.getInstance().isUnlocked())
    }
}
