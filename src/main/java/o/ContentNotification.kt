/*
 * Abstract notification base that keeps its typed notification content in a public property for
 * subclasses.
 */
package o

import com.prirero.android.services.gcm.content.NotificationContent

internal abstract class ContentNotification <D: NotificationContent.NotificationData> protected constructor(notificationContent: NotificationContent<D>) : BaseNotification() {

    val content = notificationContent
}
