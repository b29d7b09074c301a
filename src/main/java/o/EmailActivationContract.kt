package o

/**
 * The email confirmation page, shown once the email page has sent its email: a login link, or a
 * PIN that the user types here.
 */
interface EmailActivationContract {

    interface View : ActivationView.Screen {
        /** The email carries a PIN: the page takes it instead of asking the user to open the link. */
        fun showPinLayout()

        fun displayQuestionText(text: String)

        fun displayOpenEmailText(text: String)

        fun displayResendText(text: String?)

        fun showResendText()

        fun hideResendText()

        /** The resend link stays disabled for [seconds], counting down after [text]. */
        fun startResendCountDown(text: String?, seconds: Int)

        fun openEmailApp()

        fun showInvalidCodeLayout()

        /** Empties the PIN field after [delayMillis], leaving the error in view until then. */
        fun clearPinFields(delayMillis: Long)

        fun displayInvalidCodeText(text: String)
    }

    interface Presenter : ActivationView.Presenter {
        /** Reads the page's arguments; it needs them, so it runs only when a Bundle was passed. */
        fun loadArguments()

        fun setupViews()

        fun onResendClicked()

        fun onOpenEmailClicked()

        fun onPinEntered(pinCode: CharSequence)

        /** The resend countdown is over: the link shows its own text again. */
        fun refreshResendText()
    }
}
