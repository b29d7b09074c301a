package o

import android.os.Bundle

/**
 * The account's password recovery: the user confirms the account's email and a reset link is sent
 * to it.
 */
interface PasswordResetContract {

    interface PasswordResetView : ActivationView.Screen {
        fun setEmailInputValue(email: String)

        fun getEmailInputValue(): String

        fun displayEmailInputHint(hint: String)

        fun showErrorOnEmailInputField(errorMessage: String)

        /** The link is sent: the email confirmation page opens with [bundle]. */
        fun showRecoverSuccess(bundle: Bundle)
    }

    interface Presenter : ActivationView.Presenter {
        fun showInitialState()

        fun onEmailChanged(email: String)

        fun onSubmit()
    }

    /** The new password that the reset link lets the user set, typed twice. */
    interface NewPasswordView : ActivationView.Screen, ActivationView.PasswordView {
        /** The password is changed: the account login opens. */
        fun showAccountLoginFragment()

        fun showErrorDialog(title: String, message: String, labelPositiveButton: String)
    }

    interface PasswordTextListener : ActivationView.Presenter {
        fun bindTexts()

        fun onSubmit()

        /** The typed password: its strength is checked a moment later. */
        fun onVerifyRequested(token: String)

        /** The password's strength score (null when unknown). */
        fun onActionDone(actionId: Int?)

        fun onTextChanged()
    }
}
