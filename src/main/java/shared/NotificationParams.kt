package shared

import o.PushNotificationPayload

/** A scheduled local notification, as the job service reads it from its job's extras. */
typealias NotificationParams = PushNotificationPayload

val NotificationParams.action: String? get() = status
val NotificationParams.eventId: String? get() = eid
val NotificationParams.personId: String? get() = pid
val NotificationParams.body: String? get() = subtitle
val NotificationParams.lights: Any? get() = led
