package com.prirero.android.activation.universallogin

import android.os.Looper
import app.ActivationPagePresenter
import app.BrandingContract
import app.RebrandingPresenter
import com.prirero.android.host.AppStart
import com.prirero.android.host.FakeKeyStore
import com.prirero.android.host.Recorder
import com.prirero.android.host.ShadowSupportFactory
import com.prirero.android.models.ActivationInfo
import o.ServiceLocator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Universal login, behind the block of its page's onCreate: the page's presenter clears the
 * stored brand and labels the page, enables the button only for a brand, and a brand the server
 * does not confirm (its address is a hidden string) brings the form back with the error; once the
 * brand's config is loaded, its only activation page opens.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSupportFactory::class], instrumentedPackages = ["net.sqlcipher"])
class UniversalLoginTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun host() = FakeKeyStore.install()
    }

    @Test
    fun theBrandIsAskedForCheckedAndItsActivationFollows() {
        val activity = AppStart.toLandingPage()
        val i18n = mapOf<String, Any>("go.on" to mapOf("en" to "Go on"))
        ActivationPagePresenter.pageIndex = 0
        ActivationPagePresenter.activationInfo = ActivationInfo().apply {
            this.i18n = i18n
            pages = listOf(ActivationInfo.ActivationType().apply { type = "account_login" })
        }
        ServiceLocator.activationSettings().setBrand("old")
        val calls = mutableListOf<String>()
        val presenter = RebrandingPresenter(Recorder.of(BrandingContract.View::class.java, calls) { method, _ ->
            when (method.name) {
                "getLifecycleOwner" -> activity
                "getBrandingInputValue" -> "acme"
                else -> null
            }
        })
        val translator = ServiceLocator.translator()

        presenter.initView()
        assertEquals(listOf("displayImage()",
            "displayBrandingInputHint(${translator.find("rebranding.rebranding_labels.rebrand_placeholder", i18n)})",
            "displayBrandingDescription(${translator.find("rebranding.rebranding_labels.rebrand_subtitle", i18n)})",
            "displayButtonText(${translator.find("instantiation.continue_button_title", i18n)})",
            "hideProgressBar()", "disableButton()"), calls)
        assertFalse(ServiceLocator.activationSettings().isBrandOverridden())

        calls.clear()
        presenter.onBrandingInputChanged("  ")
        presenter.onBrandingInputChanged("acme")
        presenter.onContinueClicked()
        for (i in 0 until 300) {
            if (calls.size >= 8) break
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(listOf("disableButton()", "enableButton()", "hideButton()", "showProgressBar()", "getBrandingInputValue()",
            "hideProgressBar()", "showButton()", "showToastMessage(${translator.translate("rebranding.brand_error_text")})"), calls)
        assertFalse(ServiceLocator.activationSettings().isBrandOverridden())

        calls.clear()
        presenter.onSyncSucceeded()
        assertEquals(listOf("hideProgressBar()", "showButton()", "enableButton()", "showActivationAccountLoginLandingFragment()"), calls)
    }
}
