package o

/** The email form page (the fields that the email activation asks for): what its view asks of its presenter. */
interface NoOpConsentProvider {

    interface Presenter : ActivationView.Presenter {
        /** Adds the fields of the email activation's answer to the page. */
        fun loadForm()

        fun onContinueClicked()

        fun onInputChanged()
    }
}
