/*
 * Validates a change of the event lock password and saves it, reporting each problem on the
 * matching view field. Construction sets up the view once: it shows an app-lock alert when
 * AppLockManager reports an active lock, and a digit keyboard when the current event's lock type
 * is PIN. onSubmit clears earlier errors, runs every check without stopping at the first, and
 * saves only when no check set a message.
 */
package o

import o.ServiceLocator

import common.ViewUtils.Localizer
import com.prirero.android.lock.data.LockFieldType
import com.prirero.android.lock.data.LockType
import o.EventLockManager
import o.LockData

internal class EventLockPasswordPresenter(
    private val repository: EventLockManager,
    private val view: LockCodeContract.LockCodeCallbacks
) : LockCodeContract.LockCodePresenter {

    private val appStatus: AppLockManager = AppLockManager.getInstance()
    private val translations: Localizer

    init {
        translations = ServiceLocator.translations()

        if (appStatus.isLockActive()) {
            view.enableAppLockAlert()
        }

        val event = ServiceLocator.eventHolder().event
        val eventLockProperties = event.eventLockProperties

        eventLockProperties?.let {
            if (LockType.fromValue(it.lockType) == LockType.PIN) {
                view.enableDigitKeyboard()
            }
        }
    }

    override fun onSubmit(oldPassword: String, newPassword: String, confirmPassword: String) {
        val event = ServiceLocator.eventHolder().event
        // msg doubles as the failure flag: each failing check overwrites it, so only the last
        // message survives and the final isEmpty test decides whether to save.
        var msg = ""

        val eventLockProperties = event.eventLockProperties

        // The stored password comes from EventLockManager's static loadData, not the injected
        // repository; when nothing is stored it is null, never equals oldPassword, and so fails
        // the old-password check.
        val lockPassword = EventLockManager.loadData()?.lockPassword

        // Without lock properties the minimum is 0, so only the empty check rejects short
        // passwords.
        val minLength = eventLockProperties?.minLength ?: 0

        view.clearErrors()

        if (lockPassword != oldPassword) {
            msg = translations.get("event_lock.error.old_password_wrong")
            view.showError(LockFieldType.OLD_PASSWORD, msg)
        }

        if (newPassword.isEmpty()) {
            msg = translations.get("event_lock.error.password_empty")
            view.showError(LockFieldType.PASSWORD, msg)
        }

        if (newPassword != confirmPassword) {
            msg = translations.get("event_lock.error.password_different")
            view.showError(LockFieldType.CONFIRM_PASSWORD, msg)
        }

        // With minLength 6, a five-character password gets this PASSWORD error, and an empty one
        // gets it alongside the empty error.
        if (newPassword.length < minLength) {
            msg = translations.format("event_lock.error.password_length", minLength)
            view.showError(LockFieldType.PASSWORD, msg)
        }

        if (newPassword == oldPassword) {
            msg = translations.get("event_lock.error.same_old_password")
            view.showError(LockFieldType.PASSWORD, msg)
        }

        if (msg.isEmpty()) {
            // A false result from saveData leaves the dialog open and shows a generic toast.
            if (EventLockManager.saveData(LockData(newPassword))) {
                view.dismissDialog()
                view.showToast(translations.get("event_lock.message.code_saved"))
            } else {
                view.showToast("ERROR!")
            }
        }
    }
}
