/*
 * Drives a login-style activation screen. It fills the view with localized texts, falling back to
 * fixed translation keys. The button is enabled only when both inputs are filled and the legal
 * terms are accepted. On submit it fetches the legal requirements for the brand and the normalized
 * code: loaded requirements open the event policy dialog, and a failed load shows a back-end
 * error. When none exist, a coroutine checks whether the code was already activated, then offers
 * to reopen the event or activates with the email input.
 */
package o

import app.ActivationPagePresenter
import app.ActivationSettings
import core.ActivationCodeFormatter
import com.prirero.android.domain.data.model.node.NodeInfo
import com.prirero.android.legalrequirements.LegalRequirementsManager
import com.prirero.android.legalrequirements.data.LegalRequirement
import com.prirero.android.models.ActivationInfo
import kotlinx.coroutines.launch
import java.util.Locale

class ActivationPresenter private constructor(
    val view: ActivationContract.View,
    backEndService: ActivationSettings,
    private val legalRequirementsManager: LegalRequirementsManager
) : ActivationPagePresenter(view, backEndService), ActivationContract.Presenter {

    /**
     * Takes the settings and the legal requirements manager from ServiceLocator.
     */
    constructor(view: ActivationContract.View): this(view, ServiceLocator.activationSettings(), ServiceLocator.legalRequirementsManager())

    /**
     * Resolved once at construction from the StandardPlus id. Title, texts, placeholders, notices
     * and the pax field are all read from it.
     */
    val activationType: ActivationInfo.ActivationType = currentPageType(ActivationInfo.Type.StandardPlus.id)

    override fun onViewReady() {
        resetAcceptance()

        if (getLegalRequirements().isNotEmpty()) {
            view.addPrireRoPolicies(getLegalRequirements())
        }
        view.displayTitleText(localize(activationType.title ?: "activation.event_login_screen.title"))
        view.displayDescriptionText(localize(activationType.text ?: "activation.event_login_screen.text"))

        view.displayEmailInputHint(localize(activationType.emailPlaceholder
                ?: "activation.event_login_screen.email_placeholder"))
        view.displayPasswordInputHint(localize(activationType.passwordPlaceholder
                ?: "activation.event_login_screen.password_placeholder"))
        view.displayButtonText(localize(activationType.loginButtonTitle
                ?: "activation.event_login_screen.login_button_title"))

        view.hideProgressBar()
        // The button starts disabled, and updateButtonState re-enables it after input or state
        // changes.
        view.disableButton()

        // Notices are shown only when present and non-empty.
        activationType.noticesHtml?.let {
            if (it.isNotEmpty()) {
                view.showNoticesHtml(localize(it))
            }
        }
    }

    override fun onStateChanged() {
        updateButtonState()
    }

    override fun onLoginClicked() {
        if (ConnectionState.isConnected()) {
            view.hideButton()
            view.showProgressBar()

            storeAcceptedLegalRequirements()
            // the password input carries the event code
            val inputValue = view.getPasswordInputValue()
            // The lookup uses the normalized code. The raw input goes to the callback, and from
            // there to the policy dialog or the already-activated check.
            legalRequirementsManager.getLegalRequirementsForBrandAndShortCode(
                    brandCode(), ActivationCodeFormatter.normalize(inputValue),
                    LegalRequirementsCallback(inputValue), "ActivationPagePresenter")
        } else {
            // Offline, the progress bar is hidden and the button restored so the user can tap
            // again.
            view.showNoInternetDialog()
            view.hideProgressBar()
            view.showButton()
        }
    }

    private inner class LegalRequirementsCallback(private val inputValue: String) : LegalRequirementsManager.LoadLegalRequirementsCallback {

        override fun onDownloadSuccess(legalRequirements: ArrayList<LegalRequirement>) {
            view.showEventPolicyDialog(inputValue, legalRequirements)
        }

        override fun onDownloadFailed(error: Throwable) {
            LogFacade.error(error.toString())
            // The failure is logged and reported with the fixed code 1721.
            view.showBackEndErrorDialog(1721, null)
        }

        /**
         * No requirements exist for this code, so activation goes straight to the
         * already-activated check.
         */
        override fun onDownloadMissing() {
            checkAlreadyActivated(inputValue)
        }
    }

    override fun stopLoading() {
        view.hideProgressBar()
        view.showButton()
    }

    fun checkAlreadyActivated(inputValue: String) {
        ServiceLocator.scope.launch {

            // The code is uppercased with Locale.ENGLISH, so "abc12" is looked up as "ABC12"
            // whatever the device locale's case rules.
            if (ServiceLocator.eventRepository().hasActCode(inputValue.uppercase(Locale.ENGLISH))) {
                // A missing translation comes back as its key, so the dialog never gets null
                // text.
                val alreadyActivated = translator.find("instantiation.already_activated")
                val reopenEvent = translator.find("instantiation.reopen_activated_event")
                view.showReopenEventDialog(inputValue, alreadyActivated, reopenEvent)
            } else {
                // The activation carries the page type's pax field and the current email input.
                view.activateWithActivationPlus(inputValue, NodeInfo.ActivationPlus(activationType.paxField, view.getEmailInputValue()))
            }
        }
    }

    /**
     * Skips the legal requirements lookup and runs only the already-activated check.
     */
    override fun continueActivation(inputValue: String) {
        checkAlreadyActivated(inputValue)
    }

    private fun updateButtonState() {
        if (view.getEmailInputValue().isNotBlank()
                && view.getPasswordInputValue().isNotBlank()
                && areLegalRequirementsAccepted()) {
            view.enableButton()
            return
        }

        view.disableButton()
    }

    override fun onInputChanged(value: String) {
        updateButtonState()
    }

    override fun onTextChanged(value: String) {
        updateButtonState()
    }
}
