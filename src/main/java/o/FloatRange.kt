/*
 * Declares a float range with min, max, step and default, and nests login-view and presenter
 * contracts built on the activation fragment's interfaces.
 */
package o

interface FloatRange {

    fun minValue(): Float

    fun maxValue(): Float

    fun step(): Float

    fun defaultValue(): Float

    interface LoginView : ActivationFragment.LoginView, ActivationFragment.ErrorView {
        fun showAccountLoginFragment()
        fun showErrorDialog(title: String, message: String, positiveButtonLabel: String?)
    }

    interface Presenter :
        ActivationFragment.Presenter {
        fun onBack()
        fun showMessage(message: String?)
    }
}
