/*
 * Declares a scroll contract, a suspending scroll run under a MutatePriority inside a ScrollScope
 * plus a direct delta dispatch, and nests the callbacks and view contract of a lock screen: input
 * start and submit, clearing and showing errors per field, hints, title, subtitle and toast text,
 * showing the keyboard by lock type, and dismissal reported through a callback.
 */
package core

import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.gestures.ScrollScope
import com.prirero.android.lock.data.LockFieldType
import com.prirero.android.lock.data.LockType

interface ScrollController {
    suspend fun scroll(priority: MutatePriority, block: suspend ScrollScope.() -> Unit)

    fun dispatchDelta(delta: Float)

    interface InputCallbacks {
        fun start()

        fun onSubmit(first: String, second: String)
    }

    interface LockView {
        fun clearErrors()

        fun dismiss(callback: DismissCallback)

        fun showError(fieldType: LockFieldType, message: String)

        fun showKeyboard(lockType: LockType)

        fun showPasswordConfirmHint(hint: String)

        fun showPasswordHint(hint: String)

        fun showSubtitleText(text: String)

        fun showTitleText(text: String)

        fun showToastMessage(message: String)

        interface ActionListener {
            fun onAction()
        }

        interface DismissCallback {
            fun onDismissed()
        }
    }
}
