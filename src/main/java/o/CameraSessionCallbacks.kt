package o

import android.util.Size
import androidx.camera.core.impl.SessionConfig

internal interface CameraSessionCallbacks {
    fun dequeue(): TintMode
    fun enqueue(captor: TintMode): Boolean

    fun setVibrate(vibrate: Boolean)
    fun configure(size: Size, config: SessionConfig.write)

    /**
     * Password screen view; the presenter reads the typed value through getPasswordInputValue().
     */
    interface PasswordScreen : ActivationView.View {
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

    interface Sync : ActivationView.Presenter {
        fun sync()
        fun cancel()
    }
}
