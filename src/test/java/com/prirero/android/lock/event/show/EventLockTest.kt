package com.prirero.android.lock.event.show

import android.os.Looper
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout
import com.prirero.android.PrireRoActivity
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.host.AppStart
import com.prirero.android.host.FakeKeyStore
import com.prirero.android.host.ShadowSupportFactory
import com.prirero.android.lock.data.LockCommand
import com.prirero.android.lock.data.LockProperties
import com.prirero.holcim19.R
import o.EventLockManager
import o.LockData
import o.LockSession
import o.ServiceLocator
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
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

    @Test
    fun theStoredCodeUnlocksTheEvent() {
        val activity: PrireRoActivity = AppStart.toLandingPage()
        ServiceLocator.eventRepository().currentEvent = PrireRoEvent(eid = "e1", pid = "p1", appEIDPID = "e1/p1").apply {
            eventLockProperties = LockProperties(mapOf(
                "enabled" to true, "lock_type" to "password", "title" to "t", "subtitle" to "s",
                "min_length" to 4, "max_failed_attempts" to 3, "expiration_time" to 0, "fingerprint" to false))
        }
        assertTrue(EventLockManager.saveData(LockData("1234", false)))

        EventLockManager.showLockCommand(LockCommand.SHOW_LOCK, activity.supportFragmentManager)
        shadowOf(Looper.getMainLooper()).idle()
        val lock = activity.supportFragmentManager.findFragmentByTag("event_lock_fragment") as ShowLockFragment
        val view = lock.requireView()

        view.findViewById<EditText>(R.id.password).setText("0000")
        view.findViewById<android.view.View>(R.id.ok_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(view.findViewById<TextInputLayout>(R.id.passwordTextInputLayout).error)
        assertFalse(LockSession.getInstance().isUnlocked())

        view.findViewById<EditText>(R.id.password).setText("1234")
        view.findViewById<android.view.View>(R.id.ok_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(LockSession.getInstance().isUnlocked())
        assertNull(activity.supportFragmentManager.findFragmentByTag("event_lock_fragment"))
    }
}
