package app

import android.graphics.Bitmap
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.notification.inapp.data.InAppNotificationStyle

/** The in-app notification sheet's writer: each step returns the writer so that calls chain. */
class InAppNotificationManager {

    interface EventWriter {
        fun bindStyle(icon: Bitmap?, style: InAppNotificationStyle): EventWriter
        fun setScript(script: AppScriptInfo): EventWriter
        fun delayDismiss(delay: Long): EventWriter
        fun hide()
    }
}
