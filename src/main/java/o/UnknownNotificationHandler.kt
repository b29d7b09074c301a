/*
 * Handles a notification of unrecognized type by logging the bundle's text form through LogFacade.
 */
package o

import o.LogFacade
import android.os.Bundle

internal class UnknownNotificationHandler private constructor(
        notificationBundle: Bundle,
        private val notification: String
) : BaseNotification() {

    /**
     * The bundle is turned into text once, here, and handle logs that saved string.
     */
    constructor(bundle: Bundle): this(bundle, bundle.toString())

    override fun handle() {
        LogFacade.log("Unknown notification type. GCM data: " + notification)
    }
}
