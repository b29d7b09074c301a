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
}
