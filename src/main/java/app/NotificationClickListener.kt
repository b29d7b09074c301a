package app

import android.view.View
import o.ServiceLocator

/** A tap on the in-app notification runs its script and hides the sheet. */
class NotificationClickListener(private val sheet: InAppNotificationSheet) : View.OnClickListener {

    override fun onClick(view: View) {
        sheet.script?.let { ServiceLocator.appScriptsExecutor().executeAppScript(it) }
        sheet.hide()
    }
}
