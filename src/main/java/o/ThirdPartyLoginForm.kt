package o

import o.LogFacade as AppLogger
import com.prirero.android.activation.data.TplInvitationResponse
import com.prirero.android.models.ActivationInfo
import com.prirero.android.models.result.NetworkResult
import kotlin.text.isBlank
import kotlinx.coroutines.launch

/**
 * Builds the third-party login inputs from the activation type's form, checks mandatory fields and
 * posts the values to the activation endpoint.
 */
class ThirdPartyLoginForm private constructor(
    val loginView: ThirdPartyLoginContract.View,
    private val accountRepository: AccountRepository,
    activationStore: ActivationStore
) : BaseActivationPresenter(loginView as ActivationContract.View, activationStore), ThirdPartyLoginContract.Presenter {

    private val activationType: ActivationInfo.ActivationType = loadActivationType(ActivationInfo.Type.ThirdPartyLogin.id)
    /**
     * Filled by setUpForm. submit checks and sends exactly these keys, in HashMap order rather
     * than display order.
     */
    private val fields = HashMap<String, ActivationInfo.Field>()

    override fun setUpForm() {
        // toMap keeps the sorted order, so inputs are added in field order.
        for ((key, value) in activationType.form.toList().sortedWith(FieldComparator()).toMap()) {
            fields[key] = value
            // Only Select gets a spinner; every other type gets a text input.
            if (ActivationInfo.Field.FieldType.fromString(value.type) == ActivationInfo.Field.FieldType.Select) {
                loginView.addSpinnerInputField(key, value.values, value.label)
            } else {
                loginView.addTextInputField(ActivationInfo.Field.FieldType.fromString(value.type), key, value.placeholder)
            }
        }

        // Must run before the check below, which reads legalRequirements.
        prepareLegalRequirements()

        if (!legalRequirements.isEmpty()) {
            loginView.addPrireRoPolicies(legalRequirements)
            // The button stays disabled until the legal requirements are accepted
            loginView.disableButton()
        } else {
            loginView.enableButton()
        }

        loginView.hideProgressBar()
        // A missing title, text or label falls back to a fixed localization key.
        loginView.displayTitleText(localized(activationType.title ?: "activation.tpl_login_screen.title"))
        loginView.displayDescriptionText(localized(activationType.text ?: "activation.tpl_login_screen.text"))
        loginView.displayButtonText(localized(activationType.continueLabel ?: "instantiation.continue_button_title"))

        // Null or empty notices are not shown.
        activationType.noticesHtml?.takeIf { it.isNotEmpty() }?.let {
            loginView.showNoticesHtml(translator.translateHtml(it, activationInfo.i18n))
        }
    }

    override fun submit() {
        var canProceed = true
        for ((key, value) in fields) {
            val input = loginView.getValueFromViewWithTag(key)
            // Mandatory fields must not be blank
            if (!value.optional && input.isBlank()) {
                loginView.showErrorOnTextInputFieldWithTag(key, translator.translate("activation.mandatory_field_error"))
                canProceed = false
                // Stops at the first blank mandatory field, so each submit shows at most one
                // error, and HashMap order decides which field.
                break
            }
        }

        if (canProceed) {
            onFormValidated()

            val params = HashMap<String, String>()
            // Optional fields are sent even when blank.
            fields.forEach { (key, _) ->
                params[key] = loginView.getValueFromViewWithTag(key)
            }


            val endpoint = activationType.endpoint
            // Without an endpoint, submit ends after onFormValidated and sends nothing.
            if (!endpoint.isNullOrEmpty()) {
                val headers = clientHeader()
                val liveResult = ActivationApi.service().activateViaThirdPartyLogin(
                    endpoint,
                    headers,
                    params
                )

                liveResult.observe(loginView.getLifecycleOwner()) {
                    when (it) {
                        is NetworkResult.Success<*> -> {
                            val tplInvitationResponse = it.getData() as TplInvitationResponse
                            loginView.showButton()
                            loginView.hideProgressBar()
                            // proceed if there are matching accounts
                            if(tplInvitationResponse.getAccountName().isNotEmpty())
                                // An empty account name starts no job and leaves the form showing.
                                ServiceLocator.applicationScope.launch {
                                    // The submitted form values are also passed on as the account
                                    // headers.
                                    ThirdPartyActivationJob(tplInvitationResponse, endpoint, params, this@ThirdPartyLoginForm)
                                }
                        }
                        is NetworkResult.Error<*> -> {
                            AppLogger.error("thirdParty activation failed with: $it.exception")
                            // The dialog shows only when the error has an HTTP code. The button
                            // and progress bar are reset either way.
                            it.getHttpCode()?.let { code -> (loginView as ActivationContract.View).showBackEndErrorDialog(code, null) }
                            loginView.showButton()
                            loginView.hideProgressBar()
                        }
                        is NetworkResult.Loading -> {
                            AppLogger.debug("loading thirdParty activation...")
                            // Both outcomes show the button again and hide the progress bar.
                            loginView.hideButton()
                            loginView.showProgressBar()
                        }
                    }
                }
            }
        }
    }

    override fun updateButtonState() {
        // Only the legal requirements decide the button state; field contents do not.
        if (this.areLegalRequirementsAccepted()) {
            loginView.enableButton()
        } else {
            loginView.disableButton()
        }
    }

    constructor(parcelizer: ThirdPartyLoginContract.View): this(
        parcelizer, ServiceLocator.accountRepository(), ServiceLocator.activationStore()
            )

    companion object {
        // Lets the top-level ThirdPartyActivationJob reach the private repository.
        @JvmStatic
        fun accountRepositoryOf(form: ThirdPartyLoginForm): AccountRepository = form.accountRepository
    }
}
