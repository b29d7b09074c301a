package com.prirero.android.activation.landingpage

import app.ActivationPagePresenter
import o.ActivationStartContract
import o.LogFacade

/**
 * The landing page's presenter. Each time the page resumes it loads the activation config and the
 * app's policies (the activation pages show them later). Once the config is loaded, the button
 * leads to the universal login, to the public app's event, to the list of activation pages or to
 * the only one; before that (offline or after an error) it loads again.
 */
class LandingPagePresenter(private val view: ActivationStartContract.View) :
    ActivationPagePresenter(view), ActivationStartContract.Presenter {

    private var loaded = false

    override fun onResume() {
        loaded = false
        view.hideButton()
        view.showProgressBar()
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
        view.displayTitleText(localize("activation.welcome_screen.welcome_title"))
        view.displayDescriptionText(localize("activation.welcome_screen.welcome_text"))
        view.displayButtonText(localize("activation.welcome_screen.welcome_button"))
        view.hideProgressBar()
        view.showButton()
        view.enableButton()
    }

    override fun onActivationError() {
        view.displayTitleText(translator.find("activation.welcome_screen.welcome_fail_title"))
        view.displayDescriptionText(translator.find("activation.welcome_screen.welcome_fail_text"))
        view.displayButtonText(translator.find("activation.welcome_screen.welcome_fail_button"))
        view.hideProgressBar()
        view.showButton()
        view.enableButton()
    }

    override fun onLegalRequirementsFailed(message: String?) {
        LogFacade.error("Unable to load the app's policies: $message")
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
