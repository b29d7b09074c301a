/*
 * Receives Firebase Cloud Messaging callbacks. Each incoming data message is copied into a Bundle
 * and turned into a BaseNotification. That BaseNotification is a handler chosen by the type of its
 * parsed JSON content, or a payload dispatcher when no JSON is present, and it is then processed.
 * A new token refreshes the device status document, re-registers the current event and retries
 * pending registrations. The context and resource overrides only call the superclass.
 */
package o

import o.LogFacade
import android.content.Context
import android.content.res.Resources
import android.os.Bundle

import com.google.firebase.messaging.RemoteMessage
import com.prirero.android.models.DeviceStatus
import com.prirero.android.services.gcm.NotificationType
import com.prirero.android.services.gcm.content.DisplayMessageContent
import com.prirero.android.services.gcm.content.EventRemovalContent
import com.prirero.android.services.gcm.content.InAppNotificationContent
import com.prirero.android.services.gcm.content.LiveAppScriptContent
import com.google.firebase.messaging.FirebaseMessagingService
import app.DisplayMessageHandler

/**
 * FirebaseMessagingService implementation.
 */
class PushService: FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // A message whose data map is empty is ignored entirely.
        if (remoteMessage.data.isNotEmpty()) {
            val bundle = Bundle().apply {
                remoteMessage.data.forEach { (key, value) ->
                    putString(key, value)
                }
            }

            // Whether the json_content key is present decides between the typed handlers and the
            // raw payload dispatcher.
            val json = bundle.getString("json_content")

            val notification: BaseNotification = if (json != null) {
                val notificationContent = BaseNotification.parseContent(json)
                // Each branch casts the parsed content to the class its type implies. Content of
                // an unlisted type falls back to UnknownNotificationHandler with the whole bundle.
                when (notificationContent.notificationType) {
                    NotificationType.IN_APP_NOTIFICATION -> InAppNotificationHandler(notificationContent as InAppNotificationContent)
                    NotificationType.DISPLAY_NOTIFICATION -> DisplayMessageHandler(notificationContent as DisplayMessageContent)
                    NotificationType.EVEN_REMOVAL -> EventRemovalHandler(notificationContent as EventRemovalContent)
                    NotificationType.LIVE_APP_SCRIPT -> LiveScriptHandler(notificationContent as LiveAppScriptContent)
                    else -> UnknownNotificationHandler(bundle)
                }
            } else {
                PayloadEventDispatcher(bundle)
            }

            notification.process()
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)

        DeviceStatus.updateDeviceStatusDocument()

        // The current event is registered again with the new token, and failed registrations are retried.
        ServiceLocator.userInfoProvider().let { if (it.hasEvent()) registerEvent(it.event) }
        // Pending registrations are retried after the current event has been re-registered.
        retryPendingRegistrations()

        LogFacade.log("FCM token received")
    }

    /**
     * Made public while only delegating to the superclass.
     */
    public override fun attachBaseContext(context: Context?) {
        super.attachBaseContext(context)
    }

    override fun getApplicationContext(): Context {
        return super.getApplicationContext()
    }

    override fun getBaseContext(): Context {
        return super.getBaseContext()
    }

    override fun getResources(): Resources {
        return super.getResources()
    }
}
