/*
 * Shows an in-app notification for each received signal carrying a notificationPayload map;
 * signals without one are ignored.
 */
package o

class NotificationSignalListener internal constructor(
    listenerId: String, signalType: String
) : AppWebSocketManager.SignalListener(listenerId, signalType) {

    override fun onSignalReceived(signal: Map<String, Any>) {
        super.onSignalReceived(signal)

        (signal["notificationPayload"] as? Map<String, Any?>)?.let { InAppNotificationHandler.instance.show(it) }
    }
}
