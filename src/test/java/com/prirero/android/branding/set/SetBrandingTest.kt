package com.prirero.android.branding.set

import android.os.Looper
import app.BrandingService
import com.prirero.android.activation.landingpage.LandingPagePresenter
import com.prirero.android.host.AppStart
import com.prirero.android.host.FakeKeyStore
import com.prirero.android.host.Recorder
import com.prirero.android.host.ShadowSupportFactory
import common.SetBrandingContract
import o.ActivationStartContract
import o.Branding
import o.RebrandingPresenter
import o.ServiceLocator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Behind the block of the dialog's onCreate: the set-branding dialog's presenter asks for the
 * brand; the brand's address is a hidden string, so the load fails, the form comes back with the
 * error and no brand is stored. A brand that is set makes the landing page load again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSupportFactory::class], instrumentedPackages = ["net.sqlcipher"])
class SetBrandingTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun host() = FakeKeyStore.install()
    }

    @Test
    fun aBrandIsAskedForAndItsFailureRestoresTheForm() {
        val activity = AppStart.toLandingPage()
        val dialog = mutableListOf<String>()
        val presenter = RebrandingPresenter(Recorder.of(SetBrandingContract.BrandingView::class.java, dialog))
        presenter.start()
        val translator = ServiceLocator.translator()
        assertEquals(listOf("setTitle(${translator.translate("rebranding.rebranding_labels.rebrand_title")})",
            "setSubtitle(${translator.translate("rebranding.rebranding_labels.rebrand_subtitle")})"), dialog)

        dialog.clear()
        val set = mutableListOf<String>()
        presenter.confirm("acme", Recorder.of(SetBrandingContract.BrandingView.BrandingViewListener::class.java, set))
        for (i in 0 until 300) {
            if (dialog.size >= 7) break
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(listOf("hideInputText()", "showProgressBar()", "disableButtons()", "hideProgressBar()", "showInputText()",
            "enableButtons()", "showToastMessage(${translator.translate("rebranding.brand_error_text")})"), dialog)
        assertTrue(set.isEmpty())
        assertFalse(ServiceLocator.activationSettings().isBrandOverridden())

        // A brand set from the landing page loads the page again.
        val page = mutableListOf<String>()
        LandingPagePresenter(Recorder.of(ActivationStartContract.View::class.java, page) { method, _ ->
            if (method.name == "getLifecycleOwner") activity else null
        }).onBrandingLoaded()
        assertEquals(listOf("hideButton()", "showProgressBar()"), page.take(2))
    }

    /** A refresh whose branding fetch fails (the brand's address is a hidden string) keeps the branding stored before. */
    @Test
    fun aFailedBrandingFetchKeepsTheStoredBranding() {
        AppStart.toLandingPage()
        val stored = """{"primary_color":"#123456"}"""
        Branding.p = RuntimeEnvironment.getApplication().getSharedPreferences("branding", 0)
        Branding.p.edit().putString("tr.tree.branding", stored).commit()
        Branding.src = BrandingService("acme")
        Branding.refresh()
        AppStart.idleUntil { Branding.p.getString("tr.tree.branding", null) != stored }
        assertEquals(stored, Branding.p.getString("tr.tree.branding", null))
    }
}
