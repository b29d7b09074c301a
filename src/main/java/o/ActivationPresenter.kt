package o

import com.prirero.android.domain.data.model.node.NodeInfo
import com.prirero.android.legalrequirements.LegalRequirementsManager
import com.prirero.android.legalrequirements.data.LegalRequirement
import com.prirero.android.models.ActivationInfo
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * Login page presenter for event-code activation; the secondary constructor takes its services
 * from ServiceLocator.
 */
class ActivationPresenter private constructor(
    val view: ActivationPageContract.View,
    backEndService: BackEndService,
    private val legalRequirementsManager: LegalRequirementsManager
) : ActivationBasePresenter(view, backEndService), ActivationPageContract.Presenter {

    constructor(view: ActivationPageContract.View): this(view, ServiceLocator.backEndService(), ServiceLocator.legalRequirementsManager())

    /**
     * Page texts come from the StandardPlus activation type; each one that is null falls back to
     * the translation key given below.
     */
    val activationType: ActivationInfo.ActivationType = activationTypeFor(ActivationInfo.Type.StandardPlus.id)

    override fun onViewReady() {
        // Runs before the emptiness check below, which reads legalRequirements.
        getLegalRequirements()

        if (legalRequirements.isNotEmpty()) {
            view.addPrireRoPolicies(legalRequirements)
        }
        view.displayTitleText((activationType.title ?: "activation.event_login_screen.title").translate())
        view.displayDescriptionText((activationType.text ?: "activation.event_login_screen.text").translate())

        view.displayEmailInputHint((activationType.emailPlaceholder
                ?: "activation.event_login_screen.email_placeholder").translate())
        view.displayPasswordInputHint((activationType.passwordPlaceholder
                ?: "activation.event_login_screen.password_placeholder").translate())
        view.displayButtonText((activationType.loginButtonTitle
                ?: "activation.event_login_screen.login_button_title").translate())

        view.hideProgressBar()
        // The button starts disabled; updateButtonState enables it only when email, password and
        // legal requirements are all satisfied.
        view.disableButton()

        // Notices are rendered only when present and non-empty, using the base widget's i18n
        // settings.
        activationType.noticesHtml?.let {
            if (it.isNotEmpty()) {
                val widgetProperties = ActivationBasePresenter.widget
                view.showNoticesHtml(translator.render(it, widgetProperties.i18n))
            }
        }
    }

    override fun onStateChanged() {
        updateButtonState()
    }

    override fun onLoginClicked() {
        // With no network the request is never sent, and the button is restored in place of the
        // progress bar.
        if (NetworkState.isAvailable()) {
            view.hideButton()
            view.showProgressBar()

            ActivationBasePresenter.instantiation()
            // the password input carries the event code
            val inputValue = view.getPasswordInputValue()
            // The short code derived from the input selects the requirements, while the callback
            // keeps the raw input for activation.
            legalRequirementsManager.getLegalRequirementsForBrandAndShortCode(
                    brandName(), EventCodes.toShortCode(inputValue),
                    LegalRequirementsCallback(inputValue), "ActivationPagePresenter")
        } else {
            view.showNoInternetDialog()
            view.hideProgressBar()
            view.showButton()
        }
    }

    /**
     * Requirements found open the event policy dialog, a failure is logged and shown as error
     * 1721, and none found go straight to the already-activated check.
     */
    private inner class LegalRequirementsCallback(private val inputValue: String) : LegalRequirementsManager.LoadLegalRequirementsCallback {

        override fun onDownloadSuccess(legalRequirements: ArrayList<LegalRequirement>) {
            view.showEventPolicyDialog(inputValue, legalRequirements)
        }

        override fun onDownloadFailed(error: Throwable) {
            error.toString().logError()
            view.showBackEndErrorDialog(1721, null)
        }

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
            val activationDoWriteDspContacts = ServiceLocator.activationDoWriteDspContacts()

            // Uppercasing with Locale.ENGLISH keeps the lookup independent of the device locale,
            // for example Turkish dotless i.
            if (activationDoWriteDspContacts.isActivated(inputValue.uppercase(Locale.ENGLISH))) {
                // A missing translation becomes an empty string, so the dialog never gets null
                // text.
                val alreadyActivated = translator.lookup("instantiation.already_activated") ?: ""
                val reopenEvent = translator.lookup("instantiation.reopen_activated_event") ?: ""
                view.showReopenEventDialog(inputValue, alreadyActivated, reopenEvent)
            } else {
                // If not yet activated, activation goes ahead with the type's paxField and the
                // typed email.
                view.activateWithActivationPlus(inputValue, NodeInfo.ActivationPlus(activationType.paxField, view.getEmailInputValue()))
            }
        }
    }

    override fun continueActivation(inputValue: String) {
        // Skips the legal requirements request and goes straight to the activation check.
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
