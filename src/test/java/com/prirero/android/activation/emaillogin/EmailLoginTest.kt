package com.prirero.android.activation.emaillogin

import android.os.Looper
import app.ActivationPagePresenter
import com.prirero.android.activation.activationpage.ActivationPageFragment
import com.prirero.android.host.AppStart
import com.prirero.android.host.FakeKeyStore
import com.prirero.android.host.ShadowSupportFactory
import com.prirero.android.models.ActivationInfo
import com.prirero.holcim19.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * By email: the landing page's choice of a standard page opens the email page, whose creation
 * then stops in the activation pages' hidden-string block (ActivationPageFragment.onCreate).
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSupportFactory::class], instrumentedPackages = ["net.sqlcipher"])
class EmailLoginTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun host() = FakeKeyStore.install()
    }

    @Test
    fun theStandardPageOpensTheEmailPage() {
        val activity = AppStart.toLandingPage()
        val landing = activity.supportFragmentManager.primaryNavigationFragment!!
            .childFragmentManager.fragments.first() as ActivationPageFragment
        var stop: Throwable? = null
        try {
            ActivationPagePresenter(landing).openActivation(ActivationInfo.Type.Standard.id, 0)
            for (i in 0 until 100) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
        } catch (e: RuntimeException) {
            stop = e
        }
        assertEquals(R.id.fragment_email_login, activity.navController.currentDestination?.id)
        val page = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments
        assertTrue(page.toString(), page.any { it is ActivationEmailLoginFragment })
        assertNotNull(stop)
        assertTrue(stop!!.stackTraceToString(), stop!!.stackTraceToString().contains("ActivationPageFragment.onCreate"))
    }
}
