package o

/**
 * The email confirmation page, shown once the email page has sent its email: a login link, or a
 * PIN that the user types here.
 */
interface EmailActivationContract {

    interface View : CodecOutput.PinView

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
