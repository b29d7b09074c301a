package o

/**
 * The account login's password step (an account has the typed e-mail): the password, the login,
 * and the way to the password recovery.
 */
interface LoginContract {
    /**
     * Password screen view; the presenter reads the typed value through getPasswordInputValue().
     */
    interface LoginView : ActivationView.View {
        fun showRecoverPasswordFragment(email: String)
        fun displayPasswordInputHint(passwordInputHint: String)

        /**
         * Gets the value from the password input field.
         *
         * @return the contents of the password input field
         */
        fun getPasswordInputValue(): String
        fun showErrorOnPasswordInputField(errorMessage: String)
        // hideForgotPasswordText() and showForgotPasswordText() toggle the same text set by
        // displayForgotPasswordText().
        fun hideForgotPasswordText()
        fun showForgotPasswordText()
        fun displayForgotPasswordText(forgotPasswordText: String)
    }

    interface LoginPresenter : ActivationView.Presenter {
        fun setupViews()

        fun onForgotPasswordClicked()

        fun onLoginClicked()

        fun onPasswordChanged()
    }
}
