package o

import o.ServiceLocator as AppContext

import common.ViewUtils.Localizer as Translations
import com.prirero.android.lock.data.LockFieldType
import com.prirero.android.lock.data.LockType

class EventLockPasswordPresenter(
    private val repository: LockRepository,
    private val view: LockPasswordContract.View
) : LockPasswordContract.Presenter {

    private val appStatus: AppStatus = AppStatus.getInstance()
    private val translations: Translations

    init {
        translations = AppContext.translations()

        // Tells the view during construction if the app is already active.
        if (appStatus.isActive()) {
            view.onAppActive()
        }

        val event = AppContext.eventHolder().event
        val eventLockProperties = event.eventLockProperties

        // Without lock properties the view keeps its default input; only a PIN lock switches it to
        // PIN entry.
        eventLockProperties?.let {
            if (LockType.fromValue(it.lockType) == LockType.PIN) {
                view.usePinInput()
            }
        }
    }

    override fun changePassword(oldPassword: String, newPassword: String, confirmPassword: String) {
        val event = AppContext.eventHolder().event
        var msg = ""

        val eventLockProperties = event.eventLockProperties

        val lockPassword = LockRepository.current().lockPassword

        val minLength = eventLockProperties.minLength

        // Errors from the previous attempt are cleared first. Every failing check below reports
        // its own error, not only the first.
        view.clearErrors()

        if (lockPassword != oldPassword) {
            msg = translations.get("event_lock.error.old_password_wrong")
            view.showFieldError(LockFieldType.OLD_PASSWORD, msg)
        }

        if (newPassword.isEmpty()) {
            msg = translations.get("event_lock.error.password_empty")
            view.showFieldError(LockFieldType.PASSWORD, msg)
        }

        if (newPassword != confirmPassword) {
            msg = translations.get("event_lock.error.password_different")
            view.showFieldError(LockFieldType.CONFIRM_PASSWORD, msg)
        }

        // An empty password also fails here whenever minLength is above zero.
        if (newPassword.length < minLength) {
            msg = translations.format("event_lock.error.password_length", minLength)
            view.showFieldError(LockFieldType.PASSWORD, msg)
        }

        if (newPassword == oldPassword) {
            msg = translations.get("event_lock.error.same_old_password")
            view.showFieldError(LockFieldType.PASSWORD, msg)
        }

        // msg is still empty only when no check failed, and only then is the new password saved.
        if (msg.isEmpty()) {
            if (LockRepository.save(PasswordUpdate(newPassword))) {
                view.onPasswordSaved()
                view.showMessage(translations.get("event_lock.message.code_saved"))
            } else {
                view.showMessage("ERROR!")
            }
        }
    }
}
