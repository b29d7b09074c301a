package o

import com.prirero.android.services.gcm.content.InAppNotificationContent
import core.NonIntrusiveNotificationHandler

/**
 * An in_app_notification push: its data (message, icon, colours, action, duration) is shown as the
 * in-app banner. The socket hands over the same payloads through [instance].
 */
class InAppNotificationHandler(notificationContent: InAppNotificationContent) :
    NotificationContentHandler<InAppNotificationContent.InAppNotificationData>(notificationContent) {

    override fun handle() {
        show(content.data?.params)
    }

    companion object {
        @JvmStatic
        val instance: Companion
            get() = this

        /** Shows the in-app banner the [params] describe. */
        @JvmStatic
        fun show(params: Map<String, Any?>?) {
            @Suppress("UNCHECKED_CAST")
            NonIntrusiveNotificationHandler.showNonIntrusive(params?.filterValues { it != null } as Map<String, Any>?)
        }
    }
}
