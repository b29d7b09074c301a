/*
 * Defines a presenter-view pair for a password screen. The Presenter receives lifecycle, submit,
 * forgot-password and fingerprint events. The View shows or clears errors, hints, labels and
 * dialogs, and can disable touch, fingerprint and password recovery. The outer consume suspends
 * inside a ScrollScope and returns a Float.
 */
package app

import androidx.compose.foundation.gestures.ScrollScope
import com.prirero.android.PrireRoActivity

interface PasswordContract {
    suspend fun consume(access: ScrollScope, timestamp: Float): Float

    interface Presenter {
        fun onViewCreated()
        fun onResume()
        fun onForgotPassword()
        /**
         * The flag may be null, so implementers must handle a missing fingerprint result.
         */
        fun onFingerprintResult(showFingerprintDialog: Boolean?)
        fun onDestroy()
        fun onTextSubmitted(alertText: String)
    }

    interface View {
        fun showError(error: String)
        fun hidePasswordField()
        fun showPasswordHint(passwordHint: String)
        fun dismiss(accountSelected: DismissAction)
        fun showToastMessage(message: String)
        fun disableTouchListener()
        fun disableFingerprintAuth()
        fun disableRecoverPassword()
        fun showAlertText(alertText: String)
        fun showEditCodeText(editCodeText: String)
        fun clearError()
        fun showForgotPasswordText(forgotPasswordText: String)
        fun showFingerprintText(fingerprintText: String)
        fun showFingerprintDialogOnResume(shouldShow: Boolean)
        fun setToolbarMenuResetMode()

        /**
         * run receives the PrireRoActivity that the dismissal acts on.
         */
        fun interface DismissAction {
            fun run(prireRoActivity: PrireRoActivity)
        }

        interface ResetListener {
            fun onReset()
        }
    }
}
