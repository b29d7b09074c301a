package o

import com.prirero.android.lock.data.LockFieldType

class PasswordSetupPresenter(private var view: LockView) : LockPresenter {

    private val strings = EventLockState.stringResources()
    private val rules = PasswordRules.Default

    override fun validatePasswords(password: String, confirm: String) {
        // minLength is read again on every call.
        val minLength = EventLockState.get().event.eventLockProperties.minLength
        var message: String = ""

        // Errors from an earlier attempt are cleared first.
        view.clearErrors()

        // Checks don't stop early, so several errors can show at once, and an empty password also
        // fails the length check when minLength is above zero.
        if (password.isEmpty()) {
            message = strings.getString("event_lock.error.password_empty")
            view.showError(LockFieldType.PASSWORD, message)
        }

        if (password != confirm) {
            message = strings.getString("event_lock.error.password_different")
            view.showError(LockFieldType.CONFIRM_PASSWORD, message)
        }

        if (password.length < minLength) {
            message = strings.getString("event_lock.error.password_length", minLength)
            view.showError(LockFieldType.PASSWORD, message)
        }

        // Save only if no error message was shown.
        if (message.isEmpty() && PasswordRules.isValid(PasswordCandidate(password))) {
            view.showToastMessage(strings.getString("event_lock.message.code_saved"))
            view.hideView()
        }
    }
}
