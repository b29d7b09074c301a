/*
 * Drives a password-reset screen: it fills the view with localized texts and the given email, and
 * enables submit only for non-blank input. On submit it checks connectivity and email format
 * before calling the base presenter's resetPassword with the stored source. The
 * onActivationSuccess and onActivationFailure hooks restore the button and either build a Bundle
 * of confirmation texts for showRecoverSuccess or show a toast.
 */
package o

import android.os.Bundle
import app.ActivationPagePresenter as BaseActivationPresenter
import app.ActivationSettings
import android.util.Patterns
import com.prirero.android.models.ActivationInfo

/**
 * The primary constructor is private; the public one takes its settings from ServiceLocator.
 */
class PasswordResetPresenter private constructor(
    private val email: String,
    private val source: String,
    private val view: PasswordResetContract.PasswordResetView,
    charging: ActivationSettings
) :
    BaseActivationPresenter(view, charging),
    PasswordResetContract.Presenter {
    /**
     * Resolved once at construction from the account-login page type; its optional labels override
     * the default localization keys used below.
     */
    private val activationType: ActivationInfo.ActivationType

    constructor(
        email: String,
        source: String,
        view: PasswordResetContract.PasswordResetView
    ) : this(email, source, view, ServiceLocator.activationSettings()) {
    }

    init {
        activationType = currentPageType(ActivationInfo.Type.AccountLogin.id)
    }

    override fun showInitialState() {
        view.hideProgressBar()
        view.showButton()
        view.enableButton()
        view.setEmailInputValue(email)
        view.displayTitleText(this.localize("account.account_reset_password." + "title"))
        view.displayDescriptionText(this.localize("account.account_reset_password." + "subtitle"))
        view.displayEmailInputHint(this.localize("activation.account_login_screen.email_placeholder"))
        val defaultContinueButtonKey = activationType.continueLabel
        // Falls back to the generic continue key when the page type has no continueLabel.
        view.displayButtonText(localize(defaultContinueButtonKey ?: "instantiation.continue_button_title"))
    }

    override fun onEmailChanged(email: String) {
        // Only blankness is checked here; format is checked on submit, so a non-blank invalid
        // address still enables the button.
        if (email.isNotBlank()) {
            view.enableButton()
        } else {
            view.disableButton()
        }
    }

    override fun onSubmit() {
        // Offline shows the no-internet dialog without validating; an invalid address shows a
        // field error and keeps the button visible.
        if (isOnline()) {
            if (Patterns.EMAIL_ADDRESS.matcher(view.getEmailInputValue()).matches()) {
                view.hideButton()
                view.showProgressBar()
                // The button is swapped for the progress bar first; both result hooks swap them
                // back.
                resetPassword(view.getEmailInputValue(), source)
            } else {
                view.showErrorOnEmailInputField(localize("account.email.invalid"))
            }
        } else {
            view.showNoInternetDialog()
        }
    }

    override fun onActivationSuccess() {
        view.hideProgressBar()
        view.showButton()
        // Each text uses the page type's override key if set, else a fixed default key, and is
        // localized before storing.
        val confirmationData = Bundle()
        confirmationData.putString(
            "title",
            this.localize(
                this.activationType.passwordResetConfirmationTitle
                    ?: "activation.account_login_screen.password_reset.confirmation_title"
            )
        )
        confirmationData.putString(
            "message",
            this.localize(
                this.activationType.passwordResetConfirmationText
                    ?: "activation.account_login_screen.password_reset.confirmation_text"
            )
        )
        // user_email carries the current input, which is the address the reset was sent to.
        confirmationData.putString("user_email", view.getEmailInputValue())
        confirmationData.putString(
            "button_text",
            this.localize(
                this.activationType.passwordResetConfirmationOpenEmailButton
                    ?: "activation.account_login_screen.password_reset.confirmation_open_email_button"
            )
        )
        confirmationData.putString(
            "question_text",
            this.localize(
                this.activationType.passwordResetConfirmationSecondaryText
                    ?: "activation.account_login_screen.password_reset.confirmation_secondary_text"
            )
        )
        confirmationData.putString(
            "resend_text",
            this.localize(
                this.activationType.passwordResetConfirmationSecondaryButtonTitle
                    ?: "activation.account_login_screen.password_reset.confirmation_secondary_button_title"
            )
        )
        // Marks the bundle as a recovery confirmation.
        confirmationData.putBoolean("is_recover_password", true)
        view.showRecoverSuccess(confirmationData)
    }

    override fun onActivationFailure() {
        view.hideProgressBar()
        view.showButton()
        view.showToastMessage("Error, check your email and try again :(")
    }
}
