package com.prirero.android.attributions

import app.ActivationPagePresenter
import com.prirero.android.activation.landingpage.LandingPagePresenter
import com.prirero.android.attributions.data.ComponentLicense
import com.prirero.android.host.AppStart
import com.prirero.android.host.FakeKeyStore
import com.prirero.android.host.Recorder
import com.prirero.android.host.ShadowSupportFactory
import com.prirero.android.legalrequirements.data.LegalRequirement
import o.ActivationStartContract
import o.ServiceLocator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Behind the blocks of the landing page's and the licences dialog's onCreate: the landing
 * page's presenter shows the footer (the open-source label and the app's policy links), and the
 * licences screen's presenter lists the bundled components and shows one's licence.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSupportFactory::class], instrumentedPackages = ["net.sqlcipher"])
class OpenSourceTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun host() = FakeKeyStore.install()
    }

    @Test
    fun theFooterLeadsToTheLicences() {
        val activity = AppStart.toLandingPage()
        val page = mutableListOf<String>()
        val landing = LandingPagePresenter(Recorder.of(ActivationStartContract.View::class.java, page) { method, _ ->
            if (method.name == "getLifecycleOwner") activity else null
        })
        ActivationPagePresenter.setLegalRequirements(arrayListOf(
            LegalRequirement().apply { linkLabel = "Privacy"; link = "https://example.org/privacy" },
            LegalRequirement().apply { linkLabel = "No link" },
            LegalRequirement().apply { linkLabel = "Contact"; link = "mailto:help@example.org" }))
        landing.onLegalRequirementsLoaded()
        landing.onFooterClicked(0)
        landing.onFooterClicked(1)
        landing.onFooterClicked(2)
        assertEquals(listOf("setLeftFooterLabel(Privacy)", "setRightFooterLabel(Contact)"), page.take(2))
        assertEquals(listOf("createCustomTabsIntent", "createMailIntent"), page.drop(2).map { it.substringBefore('(') })
        page.clear()
        landing.onResume()
        val label = ServiceLocator.translator().find("general.open_source_libraries")
        assertTrue(page.toString(), page.containsAll(listOf("setCenterFooterLabel($label)", "showFossLibraryLabel()")))

        // The label's tap opens the licences: their presenter on the bundled list.
        val shown = mutableListOf<String>()
        var components = emptyList<ComponentLicense>()
        val licences = OpenSourcePresenterImpl(activity, Recorder.of(OpenSourceContract.OpenSourceView::class.java, shown) { method, args ->
            @Suppress("UNCHECKED_CAST")
            if (method.name == "initAdapter") components = args[0] as List<ComponentLicense>
            null
        })
        licences.viewReady()
        assertTrue(components.size >= 2)
        shown.clear()
        licences.fossItemClicked(components[1].component)
        assertEquals("hideFossList()", shown[0])
        assertEquals("displayToolbarTitle(${components[1].component.projectName})", shown[1])
        assertTrue(shown[2], shown[2].contains(components[1].licenseName) && shown[2].startsWith("displayFossDetail("))
        shown.clear()
        licences.backButtonClicked()
        assertEquals("displayFossList()", shown.last())
        licences.backButtonClicked()
        assertEquals("dismissView()", shown.last())
    }
}
