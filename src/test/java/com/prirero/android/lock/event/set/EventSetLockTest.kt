package com.prirero.android.lock.event.set

import android.os.Looper
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout
import com.prirero.android.PrireRoActivity
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.host.AppStart
import com.prirero.android.host.FakeKeyStore
import com.prirero.android.host.ShadowSupportFactory
import com.prirero.android.lock.data.LockProperties
import com.prirero.holcim19.R
import o.EventLockManager
import o.ServiceLocator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** J28 set: a code shorter than the event's minimum is refused; a valid one is stored for the event. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSupportFactory::class], instrumentedPackages = ["net.sqlcipher"])
class EventSetLockTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun host() = FakeKeyStore.install()
    }

    @Test
    fun aValidCodeIsStoredForTheEvent() {
        val activity: PrireRoActivity = AppStart.toLandingPage()
        ServiceLocator.eventRepository().currentEvent = PrireRoEvent(eid = "e2", pid = "p2", appEIDPID = "e2/p2").apply {
            eventLockProperties = LockProperties(mapOf(
                "enabled" to true, "lock_type" to "password", "title" to "t", "subtitle" to "s",
                "min_length" to 4, "max_failed_attempts" to 3, "expiration_time" to 0, "fingerprint" to false))
        }
        SetLockFragment.newInstance().show(activity.supportFragmentManager, "set_lock")
        shadowOf(Looper.getMainLooper()).idle()
        val view = (activity.supportFragmentManager.findFragmentByTag("set_lock") as SetLockFragment).requireView()

        view.findViewById<EditText>(R.id.password).setText("12")
        view.findViewById<EditText>(R.id.password_confirm).setText("12")
        view.findViewById<android.view.View>(R.id.ok_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(view.findViewById<TextInputLayout>(R.id.passwordTextInputLayout).error)
        assertNull(EventLockManager.loadData())

        view.findViewById<EditText>(R.id.password).setText("1234")
        view.findViewById<EditText>(R.id.password_confirm).setText("1234")
        view.findViewById<android.view.View>(R.id.ok_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("1234", EventLockManager.loadData()?.lockPassword)
        assertNull(activity.supportFragmentManager.findFragmentByTag("set_lock"))
    }
}
