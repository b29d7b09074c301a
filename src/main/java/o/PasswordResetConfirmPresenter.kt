package o

import o.ServiceLocator
import androidx.lifecycle.Observer
import app.ActivationPagePresenter
import app.ActivationSettings

import common.ViewUtils.Localizer
import o.LogFacade
import com.prirero.android.activation.data.DsAccountLoginRecoveryResponse
import com.prirero.android.models.result.NetworkResult
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PasswordResetConfirmPresenter private constructor(
    private val accountToken: String,
    private val view: PasswordResetContract.NewPasswordView,
    charging: ActivationSettings
) : ActivationPagePresenter(view, charging),
    PasswordResetContract.PasswordTextListener {

    /**
     * Uses the default ActivationSettings from ServiceLocator.
     */
    constructor(accountToken: String, view: PasswordResetContract.NewPasswordView) :
        this(accountToken, view, ServiceLocator.activationSettings())

    override fun bindTexts() {
        view.hideProgressBar()
        // Starts disabled; only validatePasswords enables it.
        view.disableButton()

        // A missing string resource shows empty text instead of null.
        view.displayTitleText(Localizer.text("account.account_reset_password.title") ?: "")
        view.displayDescriptionText(
            Localizer.text(
                "account.account_reset_password.subtitle"
            ) ?: ""
        )
        view.displayPasswordInputHint(Localizer.text("account.account_reset_password.password") ?: "")
        view.displayPasswordConfirmationInputHint(
            Localizer.text(
                "account.account_reset_password.confirm_password"
            ) ?: ""
        )
        view.displayPasswordConfirmNotMatch(
            Localizer.text(
                "account.account_reset_password.confirm_password_match"
            ) ?: ""
        )
        view.displayButtonText(Localizer.text("account.account_reset_password.save_password") ?: "")
    }

    /**
     * Created once and reused, so every submit attaches this same observer to the new result that
     * changePassword returns.
     */
    private val resultObserver by lazy {
        Observer<NetworkResult<DsAccountLoginRecoveryResponse>> { result ->
            when (result) {
                is NetworkResult.Success -> {
                    // A successful response with ok false is treated the same as a network error.
                    if (result.data.ok) {
                        view.hideProgressBar()
                        view.showButton()
                        view.showAccountLoginFragment()
                    } else {
                        showRecoverFailed()
                    }
                }
                is NetworkResult.Error -> {
                    LogFacade.log(result.exception)
                    showRecoverFailed()
                }
                is NetworkResult.Loading -> {
                    // Only logged, because onSubmit already shows the progress bar.
                    LogFacade.info("changing password...")
                }
            }
        }
    }

    override fun onSubmit() {
        // Hiding the button while the request runs blocks a second submit; both outcomes in
        // resultObserver show it again.
        view.hideButton()
        view.showProgressBar()

        ModelFactories.password().changePassword(accountToken, view.getPasswordInputValue())
            .observe(view.getLifecycleOwner(), resultObserver)
    }

    override fun onVerifyRequested(token: String) {
        ServiceLocator.coroutineScope.launch {
            // The launch returns at once; verifyAccount runs 500 ms later.
            delay(500)
            checkPasswordStrength(token)
        }
    }

    override fun onActionDone(actionId: Int?) {
        showPasswordStrength(actionId)
        validatePasswords()
    }

    override fun onTextChanged() {
        validatePasswords()
    }

    // The score of the password that checkPasswordStrength sent arrives here.
    override fun onPasswordScoreUpdated(score: Int?) = onActionDone(score)

    private fun validatePasswords() {
        val passwordInputValue = view.getPasswordInputValue()
        val passwordConfirmationInputValue = view.getPasswordConfirmationInputValue()
        val isSuccess: Boolean
        // Both fields empty does not count as a match, so the button stays disabled until the
        // confirmation is non-blank and equal.
        if (passwordConfirmationInputValue.isNotBlank() && passwordConfirmationInputValue.contentEquals(passwordInputValue)) {
            view.displayPasswordConfirmMatch("Match")
            isSuccess = true
        } else {
            view.displayPasswordConfirmNotMatch("Passwords must match")
            isSuccess = false
        }
        if (isSuccess) {
            view.enableButton()
        } else {
            view.disableButton()
        }
    }

    fun showRecoverFailed() {
        view.hideProgressBar()
        view.showButton()
        view.showErrorDialog(
            Localizer.text("account.recover_failed.title") ?: "",
            Localizer.text("account.recover_failed.text") ?: "",
            Localizer.text("account.recover_failed.button") ?: ""
        )
    }
}
