package o

/** The event lock screen: [EventLockPresenter] checks the code typed in the view. */
interface EventLockContract {

    interface View {
        fun showFingerprintDialogOnResume(shouldShow: Boolean)
        fun disableFingerprintAuth()
        fun hideView()
        fun showError(message: String)
        fun showEventList()
    }

    interface Presenter {
        fun initFingerprint()
        fun checkPassword(password: String)
        fun loadAttemptsLeft()
    }
}
