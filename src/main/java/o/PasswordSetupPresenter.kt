/*
 * Checks a password and its confirmation from a LockView, shows an error for each failed check,
 * and saves through EventLockManager only when every check passes.
 */
package o

import com.prirero.android.lock.data.LockFieldType
import o.EventLockManager
import o.LockData
import o.ServiceLocator
import o.`getSamplingRate$dd_sdk_android_release`.LockView
import o.`getSamplingRate$dd_sdk_android_release`.TextPairListener as LockPresenter

class PasswordSetupPresenter(private var view: LockView) : LockPresenter {

    private val strings = ServiceLocator.translations()
    private val rules = EventLockManager

    override fun onTextPair(password: String, confirm: String) {
        // If there are no lock properties, the minimum is 0, so only the empty check and the match
        // check can fail.
        val minLength = ServiceLocator.eventHolder().event.eventLockProperties?.minLength ?: 0
        var message: String = ""

        view.clearErrors()

        // The checks are independent: an empty password with minLength 3 sends both the empty
        // error and the length error to PASSWORD.
        if (password.isEmpty()) {
            message = strings.getString("event_lock.error.password_empty")
            view.showError(LockFieldType.PASSWORD, message)
        }

        if (password != confirm) {
            message = strings.getString("event_lock.error.password_different")
            view.showError(LockFieldType.CONFIRM_PASSWORD, message)
        }

        if (password.length < minLength) {
            message = strings.format("event_lock.error.password_length", minLength)
            view.showError(LockFieldType.PASSWORD, message)
        }

        // Save only if no error message was shown.
        if (message.isEmpty() && EventLockManager.saveData(LockData(password))) {
            // The view hides only when saveData returns true; if it returns false, the view stays
            // open with no message.
            view.showToastMessage(strings.getString("event_lock.message.code_saved"))
            view.hideView()
        }
    }
}
