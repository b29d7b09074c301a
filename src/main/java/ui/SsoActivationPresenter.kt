package ui

import common.ViewUtils.Localizer
import com.prirero.android.models.ActivationInfo

internal class SsoActivationPresenter private constructor(
    private val view: ActivationContract.View,
    source: ActivationSource
) : BaseActivationPresenter(view, source), ActivationContract.Presenter {

    constructor(view: ActivationContract.View) : this(
        view = view,
        source = Sources.activationSource()
    )

    private val activation: ActivationInfo.ActivationType =
        findActivationType(ActivationInfo.Type.Sso.id)

    override fun setUp() {
        prepare()

        if (getLegalRequirements().isNotEmpty() && activation.hideLegals != true) {
            view.addPrireRoPolicies(getLegalRequirements())
            view.disableButton()
        } else {
            view.enableButton()
        }

        view.displayTitleText(Localizer.localize(activation.title, "activation.sso_login_screen.title"))
        view.displayDescriptionText(Localizer.localize(activation.text, "activation.sso_login_screen.text"))
        view.displayButtonText(Localizer.localize(activation.activationButtonTitle, "activation.sso_login_screen.activation_button_title"))

        /*  show notices if defined  */
        activation.noticesHtml
            ?.takeIf { it.isNotEmpty() }
            ?.run {
                view.showNoticesHtml(logClient.render(this, activationInfo.i18n))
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
        acceptLegals()
        view.openActivationUrl(activation.endpoint)
    }
}
