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
     * Missing extras become empty strings, so the string fields are never null.
     */
    constructor(params: JobParameters) {
        status = params.extras.get("status")?.toString() ?: ""
        eid = params.extras.get("eid")?.toString() ?: ""
        pid = params.extras.get("pid")?.toString() ?: ""
        title = (params.extras.get("title")?.toString() ?: "").let {
            // An empty or missing title falls back to a fixed default title.
            if (it.isEmpty()) AppBranding.Companion.defaultTitle().let { "Brightline" }
            else it
        }
        // Subtitle falls back from subtitle to body to text, and is empty if all three are missing
        // or empty.
        subtitle = (params.extras.get("subtitle")?.toString() ?: "").let {
            if (it.isEmpty()) (params.extras.get("body")?.toString() ?: "").let {
                if (it.isEmpty()) params.extras.get("text")?.toString() ?: ""
                else it
            }
            else it
        }

        // Sound, vibrate and led are kept untyped, exactly as they arrive.
        sound = params.extras.get("sound")
        vibrate = params.extras.get("vibrate")
        led = params.extras.get("led")

        // Missing urls give an empty array rather than null.
        urls = params.extras.getStringArray("urls") ?: arrayOf()
        timestamp = CouchTyper.toInteger(params.extras.get("timestamp"))
    }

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
        timestamp = CouchTyper.toInteger(params["timestamp"])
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

    /**
     * Keeps a copy of the bound arguments while forwarding every call to the wrapped writer.
     */
    class BindRecorder private constructor() : RecordWriter {

        private lateinit var delegate: RecordWriter
        private lateinit var callback: RoomDatabase.write
        private lateinit var sql: String
        private lateinit var queryExecutor: Executor
        // Holds each bound argument at position index minus one.
        private lateinit var values: MutableList<Any?>

        constructor(delegate: RecordWriter, callback: RoomDatabase.write, sql: String, queryExecutor: Executor) : this() {
            values = ArrayList()
            this.delegate = delegate
            this.callback = callback
            this.sql = sql
            this.queryExecutor = queryExecutor
        }

        // Indices are 1-based; the list is padded with nulls up to the index
        private fun bind(i: Int, value: Any?) {
            val i1 = i - 1
            if (i1 >= values.size) {
                // Example: binding index 3 on an empty list adds three nulls, then sets position
                // 2.
                for (j in values.size..i1) {
                    values.add(null)
                }
            }
            values[i1] = value
        }

        override fun bindBlob(i: Int, bs: ByteArray) {
            bind(i, bs)
            delegate.bindBlob(i, bs)
        }

        override fun bindDouble(i: Int, d: Double) {
            bind(i, d)
            delegate.bindDouble(i, d)
        }

        override fun bindLong(i: Int, l: Long) {
            bind(i, l)
            delegate.bindLong(i, l)
        }

        override fun bindArgs(i: Int) {
            // Records an array copy of the values bound so far at this index.
            bind(i, values.toTypedArray())
            delegate.bindArgs(i)
        }

        override fun bindString(i: Int, s: String) {
            bind(i, s)
            delegate.bindString(i, s)
        }

        // Only the delegate is closed; the recorded values are kept.
        override fun close() {
            delegate.close()
        }

        override fun runInsert(): Long {
            // The recorder is handed to queryExecutor before the delegate runs the insert, whose
            // result is returned unchanged.
            queryExecutor.execute(InsertCallback(this))
            return delegate.runInsert()
        }

        override fun runUpdate(): Int {
            queryExecutor.execute(StatementCallbacks.UpdateCallback(this))
            return delegate.runUpdate()
        }
    }
}
