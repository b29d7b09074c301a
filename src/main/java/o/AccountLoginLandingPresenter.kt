package o

import android.os.Bundle
import app.ActivationPagePresenter
import app.ActivationSettings
import com.prirero.android.models.ActivationInfo

class AccountLoginLandingPresenter private constructor(
        private val screen: ProfileProvider.View,
        environment: ActivationSettings)
    : ActivationPagePresenter(screen, environment), ProfileProvider.Presenter {

    /**
     * Takes the activation settings from ServiceLocator.
     */
    constructor(screen: ProfileProvider.View) : this(screen, ServiceLocator.activationSettings())

    /**
     * Resolved once per presenter; later configuration changes are not picked up.
     */
    private val activationType = currentPageType(ActivationInfo.Type.AccountLogin.id)

    override fun onViewCreated() {
        // Each text falls back to a localization key when the activation type leaves it null.
        screen.displayTitleText(localize(activationType.title ?: "activation.account_login_screen.title"))
        screen.displayDescriptionText(localize(activationType.emailDescription
                ?: "activation.account_login_screen.email_description"))
        screen.displayButtonText(localize(activationType.magicLinkTitle
                ?: "activation.account_login_screen.magic_link_title"))
        screen.displayLoginManuallyText(localize(activationType.manualLogin
                ?: "activation.account_login_screen.manual_login"))
        // The button is enabled only after all texts are displayed.
        screen.enableButton()
    }

    /**
     * A new Bundle is built on each click, so nothing carries over between clicks.
     */
    override fun onButtonClicked() {
        val arguments = Bundle()
        // Marks the email activation as an account activation
        arguments.putBoolean("is_account_activation", true)
        arguments.putString("email_hint", localize(activationType.emailPlaceholder ?: "activation.account_login_screen.email_placeholder"))
        arguments.putString("email_description", localize(activationType.hint ?: "activation.account_login_screen.magic_link_hint"))
        screen.showActivationEmailFragment(arguments)
    }

    override fun onLoginManuallyClicked() {
        screen.showActivationAccountLoginFragment()
    }
}
