package com.prirero.android.lock.event.set

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.host.AppStart
import com.prirero.android.host.FakeKeyStore
import com.prirero.android.host.ShadowSupportFactory
import com.prirero.android.lock.data.LockFieldType
import o.EventLockManager
import o.PasswordSetupPresenter
import o.`getSamplingRate$dd_sdk_android_release`
import o.ServiceLocator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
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

    /** The set-lock screen's view stops in LockForm.bindHeader (the title is a hidden string): the test begins with its presenter. */
    @Test
    fun aValidCodeIsStoredForTheEvent() {
        AppStart.toLandingPage()
        ServiceLocator.eventRepository().currentEvent = PrireRoEvent(eid = "e2", pid = "p2", appEIDPID = "e2/p2", manifest = mapOf(
            "event-lock" to mapOf("enabled" to true, "lock_type" to "password", "title" to "t", "subtitle" to "s",
                "min_length" to 4, "max_failed_attempts" to 3, "expiration_time" to 0, "fingerprint" to false)))
        val shown = ArrayList<Any?>()
        val presenter = PasswordSetupPresenter(object : `getSamplingRate$dd_sdk_android_release`.LockView {
            override fun clearErrors() {}
            override fun hideView() { shown.add("hidden") }
            override fun showError(fieldType: LockFieldType?, message: String?) { shown.add(fieldType) }
            override fun showToastMessage(message: String?) {}
        })

        presenter.onTextPair("12", "12")
        assertEquals(listOf<Any?>(LockFieldType.PASSWORD), shown)
        assertNull(EventLockManager.loadData())

        presenter.onTextPair("1234", "1234")
        assertEquals("1234", EventLockManager.loadData()?.lockPassword)
        assertEquals(listOf<Any?>(LockFieldType.PASSWORD, "hidden"), shown)
    }
}
