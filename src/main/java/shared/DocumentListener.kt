package shared

import android.content.Context
import android.content.Intent
import com.prirero.android.appreload.BaseAppReloadReceiver

/**
 * A reload receiver that is told what fired: a changed document with its content, a notification
 * with its name and data, or (when a broadcast carries neither) only that a trigger fired.
 */
abstract class DocumentListener : BaseAppReloadReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action ?: return
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        when {
            action.startsWith(ACTION_DOCUMENT) -> {
                val changedDoc = intent.getSerializableExtra(EXTRA_DOCUMENT) as? HashMap<String, Any>
                if (changedDoc != null) onDocumentChanged(changedDoc) else onNotify()
            }
            action.startsWith(ACTION_NOTIFICATION) -> {
                val data = intent.getSerializableExtra(EXTRA_NOTIFICATION_DATA) as? HashMap<String, Any>
                val type = intent.getStringExtra(EXTRA_NOTIFICATION_TYPE) ?: action.removePrefix(ACTION_NOTIFICATION)
                if (data != null) onNotificationData(type, data) else onNotify()
            }
            else -> onNotify()
        }
    }

    abstract fun onDocumentChanged(changedDoc: HashMap<String, Any>)

    abstract fun onNotify()

    abstract fun onNotificationData(notificationType: String, notificationData: HashMap<String, Any>)
}
