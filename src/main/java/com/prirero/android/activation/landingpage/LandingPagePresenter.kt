package com.prirero.android.activation.landingpage

import app.ActivationPagePresenter
import com.prirero.android.models.ActivationInfo
import o.ActivationStartContract
import o.LogFacade

/**
 * The landing page's presenter. Each time the page resumes it loads the activation config and the
 * app's policies (the activation pages show them later; the footer links to the first two). Once
 * the config is loaded, the button leads to the universal login, to the public app's event, to the
 * list of activation pages or to the only one; before that (offline or after an error) it loads
 * again. A brand set from the page loads it all again for that brand.
 */
class LandingPagePresenter(private val view: ActivationStartContract.View) :
    ActivationPagePresenter(view), ActivationStartContract.Presenter {

    private var loaded = false

    /** The links of the footer, left then right. */
    private var footers: List<ActivationInfo.Footer> = emptyList()

    override fun onResume() {
        loaded = false
        view.hideButton()
        view.showProgressBar()
        view.setCenterFooterLabel(translator.find("general.open_source_libraries"))
        view.showFossLibraryLabel()
        loadActivationInfo()
        loadLegalRequirements()
    }

    override fun onActivationLoaded() {
        loaded = true
        if (activationInfo.universalAppMode) {
            view.showUniversalAppImage()
            view.themeUniversalAppImageBackgroundColor()
        } else {
            view.showDefaultAppImage()
        }
        view.hideUniversalAppLabel()
        onEventNameLoaded()
        view.hideProgressBar()
        view.showButton()
        view.enableButton()
    }

    /** The welcome texts of the loaded config. */
    override fun onEventNameLoaded() {
        view.displayTitleText(localize("activation.welcome_screen.welcome_title"))
        view.displayDescriptionText(localize("activation.welcome_screen.welcome_text"))
        view.displayButtonText(localize("activation.welcome_screen.welcome_button"))
    }

    override fun onActivationError() {
        view.displayTitleText(translator.find("activation.welcome_screen.welcome_fail_title"))
        view.displayDescriptionText(translator.find("activation.welcome_screen.welcome_fail_text"))
        view.displayButtonText(translator.find("activation.welcome_screen.welcome_fail_button"))
        view.hideProgressBar()
        view.showButton()
        view.enableButton()
    }

    /** A brand was set: the config and the policies are loaded again for it. */
    override fun onBrandingLoaded() {
        onResume()
    }

    override fun onLegalRequirementsFailed(message: String?) {
        LogFacade.error("Unable to load the app's policies: $message")
        onAppPoliciesFailed()
    }

    override fun onAppPoliciesFailed() {
        footers = emptyList()
    }

    override fun onBusinessPoliciesFailed() {
        view.showBackEndErrorDialog(1721, null)
    }

    override fun onLegalRequirementsMissing() {
        footers = emptyList()
    }

    override fun onLegalRequirementsLoaded() {
        onPoliciesDownloaded()
    }

    /** The footer links to the app's first two policies. */
    override fun onPoliciesDownloaded() {
        val policies = getLegalRequirements().filter { it.link.isNotEmpty() }.take(2)
        footers = policies.map { ActivationInfo.Footer().apply { url = it.link } }
        policies.getOrNull(0)?.let { view.setLeftFooterLabel(it.linkLabel) }
        policies.getOrNull(1)?.let { view.setRightFooterLabel(it.linkLabel) }
    }

    override fun onFooterClicked(position: Int) {
        val footer = footers.getOrNull(position) ?: return
        if (footer.url.startsWith("mailto:")) view.createMailIntent(footer) else view.createCustomTabsIntent(footer)
    }

    override fun onButtonClicked() {
        if (!loaded) {
            onResume()
            return
        }
        val pages = activationInfo.pages
        when {
            activationInfo.universalAppMode -> view.showActivationUniversalLoginFragment()
            hasPublicAppUrl() -> activateViaPublicApp2()
            pages.size > 1 -> view.showActivationListPageFragment()
            pages.isNotEmpty() -> openActivation(pages[0].type.orEmpty(), 0)
        }
    }

    override fun onScanIconClicked() {
        view.showActivationWithScanFragment()
    }
}
