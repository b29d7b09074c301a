package o

import o.LogFacade as Logger
import android.os.Bundle

internal class UnknownNotificationHandler private constructor(
        notificationBundle: Bundle,
        private val notification: String
) : BaseNotification() {

    /**
     * The bundle's text is captured once here; handle() logs that text.
     */
    constructor(bundle: Bundle): this(bundle, bundle.toString())

    override fun handle() {
        Logger.log("Unknown notification type. GCM data: " + notification)
    }
}
