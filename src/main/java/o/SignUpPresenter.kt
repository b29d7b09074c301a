/*
 * Runs a sign-up form: it fills the form's texts from the current page settings, checks the
 * password and its confirmation as the user types, sends the sign-up request and turns the network
 * result into either an error dialog or a confirmation screen. populateForm sets the starting
 * state with the button disabled. The password, confirmation and score callbacks all end in
 * validateForm, which alone switches the button on or off. submitSignUp hands the request's result
 * to resultObserver. Both result handlers put the button back and hide the progress bar. The name,
 * email and page settings are fixed when the presenter is built and shared by every method.
 */
package o

import androidx.lifecycle.Observer
import app.ActivationPagePresenter
import app.ActivationSettings
import o.ActivationView.PasswordView as PasswordDescriptionView
import o.ServiceLocator
import com.prirero.holcim19.R
import o.LogFacade
import android.os.Bundle
import com.prirero.android.activation.account.DsAccountLoginSignUpResponse
import com.prirero.android.models.ActivationInfo
import com.prirero.android.models.result.NetworkResult
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SignUpPresenter private constructor(
        private val name: String,
        private val email: String,
        private val view: AccountSignUpActions.View,
        chargingState: ActivationSettings
) : ActivationPagePresenter(
        view,
        chargingState
), AccountSignUpActions {

    /**
     * Public entry point; it takes the settings from ServiceLocator, while the private constructor
     * lets them be passed in directly.
     */
    constructor(
            name: String,
            email: String,
            view: AccountSignUpActions.View
    ) : this(name, email, view, ServiceLocator.activationSettings())

    /**
     * Resolved once per presenter; every label, notice and confirmation text below is read from
     * this page entry.
     */
    private val activationType = currentPageType(ActivationInfo.Type.AccountLogin.id)

    /**
     * Lazy, so one observer instance is built on first submit and reused by later submits.
     */
    private val resultObserver: Observer<NetworkResult<*>> by lazy {
        Observer { result ->
            when (result) {
                is NetworkResult.Success -> {
                    val signUpResponse = result.data as DsAccountLoginSignUpResponse
                    // A response that arrives without a network error can still be refused; its ok
                    // flag decides between confirmation and error.
                    if (signUpResponse.ok) {
                        showSignUpConfirmation()
                    } else {
                        showSignUpError()
                    }
                }

                is NetworkResult.Error -> {
                    // A failed request is logged and then shown to the user the same way as a
                    // refused sign-up.
                    LogFacade.logError(result.exception)
                    showSignUpError()
                }

                is NetworkResult.Loading -> {
                    // Loading only logs, because submitSignUp has already shown the progress bar.
                    LogFacade.logMessage("account sing up...")
                }
            }
        }
    }

    override fun populateForm() {
        // The legal texts are loaded and added only when requireLegalConsent is false;
        // validateForm checks acceptance under the same condition.
        if (!activationType.requireLegalConsent) {
            loadLegalRequirements()
            // Populate Legal requirements when existing
            if (getLegalRequirements().isNotEmpty()) {
                view.addPrireRoPolicies(getLegalRequirements())
            }
        }

        view.apply {
            // Each text uses the page's own key when it is set, and otherwise the fixed default
            // key, through the private localize overload.
            displayPasswordInputHint(
                    localize(
                            activationType.passwordLabel,
                            "activation.account_login_screen.password_label"
                    )
            )

            displayPasswordConfirmationInputHint(
                    localize(
                            activationType.confirmPasswordLabel,
                            "activation.account_login_screen.confirm_password_label"
                    )
            )

            displayPasswordConfirmNotMatch(
                    localize(
                            activationType.hintPasswordKey,
                            "activation.account_login_screen.hint_password_match"
                    )
            )

            displayButtonText(
                    localize(
                            activationType.signUpButtonTitle,
                            "activation.account_login_screen.signup_button_title"
                    )
            )
            // The form starts with the button visible but disabled, and it stays that way until
            // validateForm finds the form valid.
            hideProgressBar()
            showButton()
            disableButton()

            val noticesHtml = activationType.noticesHtml
            // A null map of translations is replaced with an empty one before the notices are
            // looked up.
            if (!noticesHtml.isNullOrEmpty()) {
                val i18n = activationInfo.i18n ?: emptyMap()
                showNoticesHtml(translator.find(noticesHtml, i18n))
            }
        }
    }

    override fun onFormChanged() {
        validateForm()
    }

    override fun submitSignUp() {

        // The button stays hidden until showSignUpError or showSignUpConfirmation shows it again,
        // so the form cannot be sent a second time while the request runs.
        view.hideButton()

        // Show progress
        view.showProgressBar()

        // Sign Up
        ModelFactories.account().signUp(
                email, view.getPasswordInputValue(), brandCode(), name
        ).observe(
                view.getLifecycleOwner(),
                resultObserver
        )
    }

    override fun onPasswordEntered(password: String) {
        // A blank password returns early without validating, so the button keeps its current
        // state.
        if (password.isBlank()) {
            (view as PasswordDescriptionView).displayPasswordDescription("The password must be at least 5 characters long", R.color.sm_background_silver)
            return
        }

        // Every call starts its own coroutine in the app-wide scope, and none is cancelled, so
        // fast typing can queue several delayed strength checks.
        ServiceLocator.appScope.launch {
            delay(500.toLong())
            checkPasswordStrength(password)
            validateForm()
        }
    }

    override fun onConfirmPasswordEntered(confirmPassword: String) {
        validateForm()
    }


    fun validateForm() {
        val isLegalRequirementValid = if (activationType.requireLegalConsent) {
            true
        } else {
            areLegalRequirementsAccepted()
        }

        val password = view.getPasswordInputValue()
        val confirmPassword = view.getPasswordConfirmationInputValue()

        val isNotEmpty = confirmPassword.isNotBlank()

        // The confirmation must be non-blank and equal to the password, for example "abc12" and
        // "abc12"; an empty confirmation always counts as a mismatch.
        val isPasswordValid = if (isNotEmpty && confirmPassword.contentEquals(password)) {
            view.displayPasswordConfirmMatch("Match")
            true
        } else {
            view.displayPasswordConfirmNotMatch("Passwords must match")
            false
        }

        // Both flags are worked out in full first; only when both are true is the button enabled.
        if (isLegalRequirementValid and isPasswordValid) {
            view.enableButton()
        } else {
            view.disableButton()
        }
    }

    /**
     * The score may be null and is passed unchanged to showPasswordStrength before the form is
     * checked again.
     */
    override fun onFieldChanged(value: Int?) {
        showPasswordStrength(value)
        validateForm()
    }

    // The score of the password that checkPasswordStrength sent arrives here.
    override fun onPasswordScoreUpdated(score: Int?) = onFieldChanged(score)

    /**
     * A null key falls back to defaultKey, and the one-argument localize this class inherits does
     * the lookup.
     */
    private fun localize(key: String?, defaultKey: String) = localize(key ?: defaultKey)

    private fun showSignUpError() {
        view.showErrorDialog(
                translator.translate("account.auth_failed.title"),
                translator.translate("account.auth_failed.text"),
                translator.translate("account.auth_failed.button")
        )
        // The button comes back so the user can try again after closing the dialog.
        view.showButton()
        view.hideProgressBar()
    }

    private fun showSignUpConfirmation() {
        // The confirmation screen gets its texts, the entered email and an empty map of form
        // values in this bundle.
        val argsBundle = Bundle().apply {
            putString("title", localize(activationType.signUpConfirmationTitle, "activation.account_login_screen.sign_up_confirmation_title"))
            putString("message", localize(activationType.signUpConfirmationText, "activation.account_login_screen.sign_up_confirmation_text"))
            putString("button_text", localize(activationType.signUpConfirmationOpenEmailButton, "activation.account_login_screen.sign_up_confirmation_open_email_button"))
            putString("question_text", localize(activationType.signUpConfirmationSecondaryText, "activation.account_login_screen.sign_up_confirmation_secondary_text"))
            putString("resend_text", localize(activationType.signUpConfirmationSecondaryButtonTitle, "activation.account_login_screen.sign_up_confirmation_secondary_button_title"))
            putString("user_email", email)
            putBoolean("is_account_activation", true)
            putSerializable("form_values_arg", HashMap<String, String?>())
        }

        view.showButton()
        view.hideProgressBar()
        view.showActivationSuccess(argsBundle)
    }

}
