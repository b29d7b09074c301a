package o

/**
 * The account login's sign-up step, for an e-mail that has no account yet: the new password and
 * its confirmation, the policies, the sign-up ([SignUpPresenter]).
 */
interface AccountSignUpActions : ActivationView.Presenter {
    fun populateForm()

    fun onFormChanged()

    fun submitSignUp()

    /** The typed password: its strength is checked a moment later. */
    fun onPasswordEntered(password: String)

    fun onConfirmPasswordEntered(confirmPassword: String)

    /** The password's strength score (null when unknown). */
    fun onFieldChanged(value: Int?)

    /** The policies, notices, error dialog and success page ([WindowDecorControl.Listener]) and the password fields. */
    interface View : WindowDecorControl.Listener, ActivationView.PasswordView
}
