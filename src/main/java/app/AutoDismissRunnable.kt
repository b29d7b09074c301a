package app

/** Hides the in-app notification sheet once its time is up. */
class AutoDismissRunnable(private val sheet: InAppNotificationSheet) : Runnable {

    override fun run() {
        sheet.hide()
    }
}
