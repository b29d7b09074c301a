package o

import com.prirero.android.lock.data.LockFieldType

/** The edit-lock-code screen: the presenter checks the codes, the callbacks show the outcome. */
interface LockCodeContract {

    interface LockCodePresenter {
        fun onSubmit(oldPassword: String, newPassword: String, confirmPassword: String)
    }

    interface LockCodeCallbacks {
        fun dismissDialog()
        fun enableDigitKeyboard()
        fun showError(type: LockFieldType, errorMsg: String)
        fun clearErrors()
        fun showToast(message: String)
        fun enableAppLockAlert()
    }
}
