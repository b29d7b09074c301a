package o

/**
 * The third-party login page: its view is the form controller ([FloatMotionCurve.Controller]),
 * its presenter builds the form, checks it and sends it.
 */
interface ThirdPartyLoginContract {
    interface View : FloatMotionCurve.Controller

    interface Presenter : ActivationView.Presenter {
        fun setUpForm()

        fun submit()

        /** The button is enabled once the policies are accepted. */
        fun updateButtonState()
    }
}
