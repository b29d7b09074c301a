/*
 * Builds one notification record from either a job's extras bundle or a message data map, mapping
 * both sources onto the same fields. Both constructors apply the same defaults: missing status,
 * eid and pid become empty strings, an empty title becomes a fixed name, and the subtitle falls
 * back through other keys. The sound, vibrate and led values are kept untyped, exactly as given.
 * Channel is the only mutable field, and only the bundle constructor fills it.
 */
package o

import android.app.job.JobParameters
import androidx.room.RoomDatabase
import com.prirero.android.helpers.CouchTyper
import java.util.ArrayList
import java.util.concurrent.Executor

/**
 * Notification payload read either from job extras or from a message data map.
 */
class PushNotificationPayload {

    /**
     * Reads every field from the job extras; this is the only constructor that sets channel.
     */
    constructor(params: JobParameters) {
        status = params.extras.get("status")?.toString() ?: ""
        eid = params.extras.get("eid")?.toString() ?: ""
        pid = params.extras.get("pid")?.toString() ?: ""
        // An absent or empty title becomes "Brightline", so title is never empty.
        title = (params.extras.get("title")?.toString() ?: "").let {
            if (it.isEmpty()) AppBranding.Companion.defaultTitle().let { "Brightline" }
            else it
        }
        // Subtitle tries subtitle, then body, then text; e.g. subtitle "" and body "Hi" gives
        // "Hi", and if all three are empty the result is "".
        subtitle = (params.extras.get("subtitle")?.toString() ?: "").let {
            if (it.isEmpty()) (params.extras.get("body")?.toString() ?: "").let {
                if (it.isEmpty()) params.extras.get("text")?.toString() ?: ""
                else it
            }
            else it
        }

        sound = params.extras.get("sound")
        vibrate = params.extras.get("vibrate")
        led = params.extras.get("led")

        // A missing urls array becomes an empty array, so urls is never null.
        urls = params.extras.getStringArray("urls") ?: arrayOf()
        timestamp = CouchTyper.asInt(params.extras.get("timestamp"))
        channel = params.extras.getString("channel")
    }

    /**
     * Uses the same field rules as the bundle constructor, but channel keeps its null default
     * here.
     */
    constructor(params: Map<String, Any?>) {
        status = params["status"]?.toString() ?: ""
        eid = params["eid"]?.toString() ?: ""
        pid = params["pid"]?.toString() ?: ""
        title = (params["title"]?.toString() ?: "").let {
            if (it.isEmpty()) AppBranding.Companion.defaultTitle().let { "Brightline" }
            else it
        }
        subtitle = (params["subtitle"]?.toString() ?: "").let {
            if (it.isEmpty()) (params["body"]?.toString() ?: "").let {
                if (it.isEmpty()) params["text"]?.toString() ?: ""
                else it
            }
            else it
        }

        sound = params["sound"]
        vibrate = params["vibrate"]
        led = params["led"]

        // A single non-list value is treated as a one-element list
        @Suppress("UNCHECKED_CAST")
        urls =
            (
                params["urls"].run {
                    when (this) {
                        null -> listOf()
                        is List<*> -> this
                        else -> listOf(this)
                    }
                }
                ).map { it as String? }.toTypedArray() as Array<String>
        timestamp = CouchTyper.asInt(params["timestamp"])
    }

    @JvmField
    val status: String

    @JvmField
    val eid: String

    @JvmField
    val pid: String

    @JvmField
    val title: String

    @JvmField
    val subtitle: String

    @JvmField
    val sound: Any?

    @JvmField
    val vibrate: Any?

    @JvmField
    val led: Any?

    @JvmField
    val urls: Array<String>

    @JvmField
    val timestamp: Int?

    @JvmField
    var channel: String? = null
}
