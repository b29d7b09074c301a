/*
 * Drives the SSO activation page, using the page type resolved once at construction. setUp fills
 * the view's texts, policies and notices, updateButtonState ties the button to legal acceptance,
 * and activate stores that acceptance before opening the endpoint.
 */
package ui

import app.ActivationPagePresenter
import app.ActivationSettings
import com.prirero.android.models.ActivationInfo
import o.ActivationHelper
import o.LatestSystemInfo
import o.ServiceLocator

internal class SsoActivationPresenter private constructor(
    private val view: LatestSystemInfo.View,
    source: ActivationSettings
) : ActivationPagePresenter(view, source), LatestSystemInfo.Presenter {

    /**
     * Takes its settings from ServiceLocator, while the private constructor accepts any
     * ActivationSettings source.
     */
    constructor(view: LatestSystemInfo.View) : this(
        view = view,
        source = ServiceLocator.activationSettings()
    )

    private val activation: ActivationInfo.ActivationType =
        currentPageType(ActivationInfo.Type.Sso.id)

    override fun setUp() {
        resetAcceptance()

        // The button starts disabled only when policies are shown; a null hideLegals counts as not
        // hidden.
        if (getLegalRequirements().isNotEmpty() && activation.hideLegals != true) {
            view.addPrireRoPolicies(getLegalRequirements())
            view.disableButton()
        } else {
            view.enableButton()
        }

        view.displayTitleText(ActivationHelper.resolveString(activation.title, "activation.sso_login_screen.title"))
        view.displayDescriptionText(ActivationHelper.resolveString(activation.text, "activation.sso_login_screen.text"))
        view.displayButtonText(ActivationHelper.resolveString(activation.activationButtonTitle, "activation.sso_login_screen.activation_button_title"))

        /*  show notices if defined  */
        activation.noticesHtml
            ?.takeIf { it.isNotEmpty() }
            ?.run {
                // A null or empty noticesHtml skips this call.
                view.showNoticesHtml(localize(this))
            }
    }

    override fun updateButtonState() {
        if (areLegalRequirementsAccepted()) {
            view.enableButton()
        } else {
            view.disableButton()
        }
    }

    override fun activate() {
        storeAcceptedLegalRequirements()
        // A null endpoint opens nothing, but acceptance is still stored.
        activation.endpoint?.let { view.openActivationUrl(it) }
    }
}
