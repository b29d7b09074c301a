package com.prirero.android.activation.emaillogin

import android.os.Bundle
import android.os.Looper
import app.ActivationPagePresenter
import com.prirero.android.activation.activationpage.ActivationPageFragment
import com.prirero.android.host.AppStart
import com.prirero.android.host.FakeKeyStore
import com.prirero.android.host.Recorder
import com.prirero.android.host.ShadowSupportFactory
import com.prirero.android.models.ActivationInfo
import com.prirero.holcim19.R
import o.AccountLoginLandingPresenter
import o.ProfileProvider
import o.ServiceLocator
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

    /**
     * The account login page (its fragment stops in the same block; behind it, its presenter): with an email
     * placeholder configured, the button opens the email page with that placeholder as the field's hint and the
     * login-link hint as its description.
     */
    @Test
    fun theAccountLoginButtonOpensTheEmailPageWithTheLoginLinkHint() {
        AppStart.toLandingPage()
        val i18n = mapOf<String, Any>("acct.email" to mapOf("en" to "Your work e-mail"))
        ActivationPagePresenter.pageIndex = 0
        ActivationPagePresenter.activationInfo = ActivationInfo().apply {
            this.i18n = i18n
            pages = listOf(ActivationInfo.ActivationType().apply { type = "account_login"; emailPlaceholder = "acct.email" })
        }
        val calls = mutableListOf<String>()
        var arguments: Bundle? = null
        val presenter = AccountLoginLandingPresenter(Recorder.of(ProfileProvider.View::class.java, calls) { method, args ->
            if (method.name == "showActivationEmailFragment") arguments = args[0] as Bundle
            null
        })
        val translator = ServiceLocator.translator()

        presenter.onViewCreated()
        presenter.onButtonClicked()

        assertEquals(true, arguments!!.getBoolean("is_account_activation"))
        assertEquals(translator.find("acct.email", i18n), arguments!!.getString("email_hint"))
        assertEquals(translator.find("activation.account_login_screen.magic_link_hint", i18n), arguments!!.getString("email_description"))
    }
}
