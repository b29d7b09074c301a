package o

import com.prirero.android.services.gcm.content.NotificationContent
import com.prirero.android.utils.ObjectMapperFactory

/**
 * A received push notification: [process] runs its [handle]. [parseContent] reads the typed content
 * of a notification from its "json_content" payload.
 */
abstract class BaseNotification {

    protected abstract fun handle()

    fun process() {
        handle()
    }

    companion object {
        /** The content the JSON describes; its "notification_type" picks the content class. */
        @JvmStatic
        fun parseContent(json: String): NotificationContent<*> =
            ObjectMapperFactory.getMapper().readValue(json, NotificationContent::class.java)
    }
}
