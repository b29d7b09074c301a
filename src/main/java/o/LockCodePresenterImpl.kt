package o

import com.prirero.android.lock.data.LockFieldType
import com.prirero.android.lock.data.LockType

/**
 * Changes the current event's lock code: the old code must match the stored one, and the new one
 * must follow the event's rules (as when it was first set) before it replaces it.
 */
class LockCodePresenterImpl(
    private val settings: LockCodeSettings,
    private val callbacks: LockCodeContract.LockCodeCallbacks,
) : LockCodeContract.LockCodePresenter {

    init {
        val repository = ServiceLocator.eventRepository()
        val properties = if (repository.hasEvent()) repository.currentEvent.eventLockProperties else null
        if (properties != null && LockType.fromValue(properties.lockType) == LockType.PIN) {
            callbacks.enableDigitKeyboard()
        }
        // While the app's lock is enabled, the event lock is off and its code can't be changed.
        if (LockPropertiesLoader.getInstance().cached?.isLockEnabled == true) {
            callbacks.enableAppLockAlert()
        }
    }

    override fun onSubmit(oldPassword: String, newPassword: String, confirmPassword: String) {
        val strings = ServiceLocator.translations()
        callbacks.clearErrors()
        val stored = EventLockManager.loadData()
        if (stored == null || stored.lockPassword != oldPassword) {
            callbacks.showError(LockFieldType.OLD_PASSWORD, strings.translate("event_lock.error.password_wrong"))
            return
        }
        val minLength = ServiceLocator.eventRepository().currentEvent.eventLockProperties?.minLength ?: 0
        var valid = true
        if (newPassword.isEmpty()) {
            callbacks.showError(LockFieldType.PASSWORD, strings.translate("event_lock.error.password_empty"))
            valid = false
        } else if (newPassword.length < minLength) {
            callbacks.showError(LockFieldType.PASSWORD, strings.format("event_lock.error.password_length", minLength))
            valid = false
        }
        if (newPassword != confirmPassword) {
            callbacks.showError(LockFieldType.CONFIRM_PASSWORD, strings.translate("event_lock.error.password_different"))
            valid = false
        }
        if (!valid) return
        if (EventLockManager.saveData(LockData(newPassword, stored.useFingerprint))) {
            callbacks.showToast(strings.translate("event_lock.message.code_saved"))
            callbacks.dismissDialog()
        }
    }
}
