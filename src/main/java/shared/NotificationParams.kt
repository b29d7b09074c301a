package shared

import android.app.job.JobParameters

/**
 * A scheduled local notification as the job service reads it back from the extras that
 * app.NotificationScheduler put into its job: "status" (the action; "cancelled" drops it), "eid",
 * "pid", "title", "subtitle" (the body), "sound", "vibrate", "led", "urls" and an optional "channel".
 * (o.PushNotificationPayload reads the same extras, but carries a database-statement class that
 * does not compile.)
 */
class NotificationParams(params: JobParameters) {
    private val extras = params.extras

    @JvmField
    val action: String? = extras.get("status")?.toString()

    @JvmField
    val channel: String? = extras.getString("channel")

    @JvmField
    val eventId: String? = extras.getString("eid")

    @JvmField
    val personId: String? = extras.getString("pid")

    @JvmField
    val title: String? = extras.getString("title")

    @JvmField
    val body: String? = extras.getString("subtitle")

    @JvmField
    val sound: Any? = extras.get("sound")

    @JvmField
    val vibrate: Any? = extras.get("vibrate")

    @JvmField
    val lights: Any? = extras.get("led")

    @JvmField
    val urls: Array<String>? = extras.getStringArray("urls")
}
