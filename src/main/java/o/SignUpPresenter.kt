package o

import common.ViewUtils.Localizer
import o.LogFacade as AppLog
import android.os.Bundle
import com.prirero.android.activation.account.DsAccountLoginSignUpResponse
import com.prirero.android.models.ActivationInfo
import com.prirero.android.models.result.NetworkResult
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The view passed in must also implement SyncListener, or the cast to the base class throws
 * ClassCastException during construction.
 */
class SignUpPresenter private constructor(
        private val name: String,
        private val email: String,
        private val view: ActivationView,
        chargingState: ChargingState
) : BatchListenerBase(
        view as SyncListener,
        chargingState
), AccountSignUpActions {

    constructor(
            name: String,
            email: String,
            view: ActivationView
    ) : this(name, email, view, AppCoroutines.defaultCharging())

    private val activationType = activationTypeFor(ActivationInfo.Type.AccountLogin.id)

    /**
     * Built once on first submit and reused for every later sign-up request.
     */
    private val resultObserver: ResultObserver<NetworkResult<*>> by lazy {
        ResultObserver { result ->
            when (result) {
                is NetworkResult.Success -> {
                    // The cast throws ClassCastException if a success carries data of another
                    // type. An ok of false is shown as the same error as a failed request.
                    val signUpResponse = result.data as DsAccountLoginSignUpResponse
                    if (signUpResponse.ok) {
                        showSignUpConfirmation()
                    } else {
                        showSignUpError()
                    }
                }

                is NetworkResult.Error -> {
                    AppLog.logError(result.exception)
                    showSignUpError()
                }

                is NetworkResult.Loading -> {
                    AppLog.logMessage("account sing up...")
                }
            }
        }
    }

    override fun populateForm() {
        if (!activationType.requireLegalConsent) {
            loadLegalRequirements()
            // Populate Legal requirements when existing
            if (getLegalRequirements().isNotEmpty()) {
                view.addPrireRoPolicies(getLegalRequirements())
            }
        }

        view.apply {
            displayPasswordInputHint(
                    Localizer.localize(
                            activationType.passwordLabel,
                            "activation.account_login_screen.password_label"
                    )
            )

            displayPasswordConfirmationInputHint(
                    Localizer.localize(
                            activationType.confirmPasswordLabel,
                            "activation.account_login_screen.confirm_password_label"
                    )
            )

            displayPasswordConfirmNotMatch(
                    Localizer.localize(
                            activationType.hintPasswordKey,
                            "activation.account_login_screen.hint_password_match"
                    )
            )

            displayButtonText(
                    Localizer.localize(
                            activationType.signUpButtonTitle,
                            "activation.account_login_screen.signup_button_title"
                    )
            )
            hideProgressBar()
            showButton()
            // Starts disabled until validateForm sees a matching, non-blank confirmation.
            disableButton()

            val noticesHtml = activationType.noticesHtml
            if (!noticesHtml.isNullOrEmpty()) {
                val i18n = info.i18n
                showNoticesHtml(client.format(noticesHtml, i18n))
            }
        }
    }

    override fun onFormChanged() {
        validateForm()
    }

    override fun submitSignUp() {

        // The button stays hidden while the request runs, so it cannot be submitted twice. Only
        // the success and error branches show it again; Loading leaves it hidden.
        view.hideButton()

        // Show progress
        view.showProgressBar()

        // Sign Up
        AccountRepository.api().signUp(
                email, view.passwordInputValue, signUpExtras(), name
        ).observe(
                view.lifecycleOwner,
                resultObserver
        )
    }

    override fun onPasswordEntered(password: String) {
        // A blank password only updates the description. setPassword is not called and the form is
        // not revalidated, so the button keeps its last state.
        if (password.isBlank()) {
            (view as PasswordDescriptionView).displayPasswordDescription("The password must be at least 5 characters long", R.color.sm_background_silver)
            return
        }

        // Each call starts its own coroutine that waits 500 ms before storing the password and
        // revalidating. Earlier calls are not cancelled, so every entry is eventually applied.
        AppCoroutines.appScope.launch {
            delay(500.toLong())
            setPassword(password)
            validateForm()
        }
    }

    override fun onConfirmPasswordEntered(confirmPassword: String) {
        validateForm()
    }


    fun validateForm() {
        // When the type requires legal consent, this check is skipped and only the password match
        // gates the button.
        val isLegalRequirementValid = if (activationType.requireLegalConsent) {
            true
        } else {
            areLegalRequirementsAccepted()
        }

        val password = view.passwordInputValue
        val confirmPassword = view.passwordConfirmationInputValue

        // A blank confirmation counts as a mismatch, so two empty fields never enable the button.
        val isNotEmpty = confirmPassword.isNotBlank()

        val isPasswordValid = if (isNotEmpty && confirmPassword.contentEquals(password)) {
            view.displayPasswordConfirmMatch("Match")
            true
        } else {
            view.displayPasswordConfirmNotMatch("Passwords must match")
            false
        }

        if (isLegalRequirementValid and isPasswordValid) {
            view.enableButton()
        } else {
            view.disableButton()
        }
    }

    override fun onFieldChanged(value: Int?) {
        notifyFieldChanged(value)
        validateForm()
    }

    private fun showSignUpError() {
        view.showErrorDialog(
                client.translate("account.auth_failed.title"),
                client.translate("account.auth_failed.text"),
                client.translate("account.auth_failed.button")
        )
        view.showButton()
        view.hideProgressBar()
    }

    private fun showSignUpConfirmation() {
        val argsBundle = Bundle().apply {
            putString("title", Localizer.localize(activationType.signUpConfirmationTitle, "activation.account_login_screen.sign_up_confirmation_title"))
            putString("message", Localizer.localize(activationType.signUpConfirmationText, "activation.account_login_screen.sign_up_confirmation_text"))
            putString("button_text", Localizer.localize(activationType.signUpConfirmationOpenEmailButton, "activation.account_login_screen.sign_up_confirmation_open_email_button"))
            putString("question_text", Localizer.localize(activationType.signUpConfirmationSecondaryText, "activation.account_login_screen.sign_up_confirmation_secondary_text"))
            putString("resend_text", Localizer.localize(activationType.signUpConfirmationSecondaryButtonTitle, "activation.account_login_screen.sign_up_confirmation_secondary_button_title"))
            putString("user_email", email)
            putBoolean("is_account_activation", true)
            // An empty map is passed because no form values are carried over from sign-up.
            putSerializable("form_values_arg", HashMap<String, String?>())
        }

        view.showButton()
        view.hideProgressBar()
        view.showActivationSuccess(argsBundle)
    }

}
