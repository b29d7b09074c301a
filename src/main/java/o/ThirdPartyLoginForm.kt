/*
 * Runs the third-party login page. setUpForm builds one input per configured form field and sets
 * up the texts and legal policies, and updateButtonState ties the button to acceptance of those
 * policies. submit validates the inputs, posts them to the configured endpoint and observes the
 * result. A successful response with an account name hands the submitted values to
 * ThirdPartyActivationJob on the application scope, which saves the account and moves the view on.
 * submit walks the fields map that setUpForm fills, so setUpForm must run first.
 */
package o

import app.ActivationPagePresenter
import app.ActivationSettings
import com.prirero.android.activation.data.TplInvitationResponse
import core.EventRepository
import com.prirero.android.models.ActivationInfo
import com.prirero.android.models.result.NetworkResult
import kotlin.text.isBlank
import kotlinx.coroutines.launch

class ThirdPartyLoginForm private constructor(
    val loginView: ThirdPartyLoginContract.View,
    private val accountRepository: EventRepository,
    activationStore: ActivationSettings
) : ActivationPagePresenter(loginView, activationStore), ThirdPartyLoginContract.Presenter {

    private val activationType: ActivationInfo.ActivationType = currentPageType(ActivationInfo.Type.ThirdPartyLogin.id)
    /**
     * Keyed by field key; as a HashMap it is walked by submit in hash order, not in the sorted
     * display order.
     */
    private val fields = HashMap<String, ActivationInfo.Field>()

    override fun setUpForm() {
        // Rebuilding a map from the sorted pairs with toMap keeps their order, so inputs are added
        // to the view in field order.
        for ((key, value) in activationType.form.toList().sortedWith(FieldComparator()).toMap()) {
            fields[key] = value
            if (ActivationInfo.Field.FieldType.fromString(value.type) == ActivationInfo.Field.FieldType.Select) {
                loginView.addSpinnerInputField(key, value.values, value.label)
            } else {
                loginView.addTextInputField(ActivationInfo.Field.FieldType.fromString(value.type), key, value.placeholder)
            }
        }

        resetAcceptance()

        // With no legal requirements the button is usable at once; otherwise updateButtonState
        // enables it after acceptance.
        if (!getLegalRequirements().isEmpty()) {
            loginView.addPrireRoPolicies(getLegalRequirements())
            // The button stays disabled until the legal requirements are accepted
            loginView.disableButton()
        } else {
            loginView.enableButton()
        }

        loginView.hideProgressBar()
        // Each text falls back to a fixed translation key when the activation type supplies none.
        loginView.displayTitleText(localize(activationType.title ?: "activation.tpl_login_screen.title"))
        loginView.displayDescriptionText(localize(activationType.text ?: "activation.tpl_login_screen.text"))
        loginView.displayButtonText(localize(activationType.continueLabel ?: "instantiation.continue_button_title"))

        // Notices appear only for a non-null, non-empty string.
        activationType.noticesHtml?.takeIf { it.isNotEmpty() }?.let {
            loginView.showNoticesHtml(localize(it))
        }
    }

    override fun submit() {
        var canProceed = true
        // Validation stops at the first blank mandatory field, so only one error is shown per
        // submit.
        for ((key, value) in fields) {
            val input = loginView.getValueFromViewWithTag(key)
            // Mandatory fields must not be blank
            if (!value.optional && input.isBlank()) {
                loginView.showErrorOnTextInputFieldWithTag(key, translator.translate("activation.mandatory_field_error"))
                canProceed = false
                break
            }
        }

        if (canProceed) {
            storeAcceptedLegalRequirements()

            // Every field, optional or not, is sent, and blank optional fields go as empty values.
            val params = HashMap<String, String>()
            fields.forEach { (key, _) ->
                params[key] = loginView.getValueFromViewWithTag(key)
            }


            val endpoint = activationType.endpoint
            // Without an endpoint nothing is sent and no feedback is shown.
            if (!endpoint.isNullOrEmpty()) {
                val liveResult = ModelFactories.activation().activateViaThirdPartyLogin(
                    endpoint,
                    brandCode(),
                    params
                )

                // Loading hides the button behind the progress bar; Success and Error both bring
                // it back.
                liveResult.observe(loginView.getLifecycleOwner()) {
                    when (it) {
                        is NetworkResult.Success<*> -> {
                            val tplInvitationResponse = it.data as TplInvitationResponse
                            loginView.showButton()
                            loginView.hideProgressBar()
                            // proceed if there are matching accounts
                            if(tplInvitationResponse.accountName.isNotEmpty())
                                ServiceLocator.applicationScope.launch {
                                    // The submitted values become the saved account's credentials,
                                    // and this form is passed so the job can reach its view and
                                    // repository.
                                    ThirdPartyActivationJob(tplInvitationResponse, endpoint, params, this@ThirdPartyLoginForm)
                                }
                        }
                        is NetworkResult.Error<*> -> {
                            LogFacade.error("thirdParty activation failed with: ${it.exception}")
                            // The dialog appears only when the error carries an HTTP code;
                            // otherwise the failure is only logged.
                            it.httpCode?.let { code -> loginView.showBackEndErrorDialog(code, null) }
                            loginView.showButton()
                            loginView.hideProgressBar()
                        }
                        is NetworkResult.Loading -> {
                            LogFacade.debug("loading thirdParty activation...")
                            loginView.hideButton()
                            loginView.showProgressBar()
                        }
                    }
                }
            }
        }
    }

    override fun updateButtonState() {
        if (areLegalRequirementsAccepted()) {
            loginView.enableButton()
        } else {
            loginView.disableButton()
        }
    }

    /**
     * Takes the repository and settings from ServiceLocator.
     */
    constructor(parcelizer: ThirdPartyLoginContract.View): this(
        parcelizer, ServiceLocator.eventRepository(), ServiceLocator.activationSettings()
            )

    /**
     * Exposes the private repository to ThirdPartyActivationJob, which saves the account through
     * it.
     */
    companion object {
        @JvmStatic
        fun accountRepositoryOf(form: ThirdPartyLoginForm): EventRepository = form.accountRepository
    }
}
