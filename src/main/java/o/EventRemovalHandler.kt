/*
 * Handles a push message that asks for an event to be removed. In a coroutine, handle loads the
 * stored events and finds the one keyed by "eventId-personId". It POSTs to a URL built from that
 * event's nodeUrl and eid, then deletes the event locally. If the message carries a title and
 * body, and the removed event was the active one while the app is in the foreground, the session
 * is reset and two broadcasts follow; otherwise a high-priority notification is shown. Broadcast
 * actions come from decode through a one-slot out array, and the companion's counters are shared
 * mutable state touched on each call.
 */
package o

import o.ServiceLocator

import o.LogFacade
import android.content.Intent
import android.graphics.Color
import android.graphics.PointF
import android.media.AudioTrack
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.helpers.NotificationHelper
import com.prirero.android.services.gcm.content.EventRemovalContent
import com.prirero.android.services.gcm.content.MessageInfo
import com.prirero.holcim19.R
import kotlinx.coroutines.launch
import androidx.core.os.bundleOf

/**
 * Reads eventId, personId and data.postRemovalMessage from the content passed to the base handler,
 * and runs the removal through the base class's scope, context and userInfoProvider.
 */
class EventRemovalHandler(notificationContent: EventRemovalContent) : NotificationContentHandler<EventRemovalContent.EventRemovalData>(notificationContent) {
    /**
     * Header name paired with the removed event's authKey in the POST sent by handle.
     */
    private val authKeyHeader = "X-Auth-Key"

    companion object {
        @JvmField
        val METHOD_NAME_BYTES: ByteArray = byteArrayOf()

        @JvmField
        val METHOD_NAME_SEED: Int = 179

        // Counters of the string decoder; their parity keeps its trap branches unreachable.
        private var decodeCounter: Int = 0
        private var decodeSeed: Int = 1

        // Flow guards; their parity keeps the trap branches unreachable.
        private var evenGuard: Int = 0
        private var oddGuard: Int = 1

        /**
         * Selects the input decode reads: the byte array when true; otherwise the int array when
         * useCharInput is false, else the char array.
         */
        private var decodeFromBytes: Boolean = true
        /**
         * When non-null, each entry is first mapped through a reflectively found method before
         * lookups; when null, the table is used as is.
         */
        private var cipherTable: CharArray? = charArrayOf()
        private var useCharInput: Boolean = true
        /**
         * Passed through a reflectively found int-to-int method to get the key subtracted from
         * every decoded char.
         */
        private var cipherKeySeed: Int = 1365112235

        /**
         * Clears the signed-in state: posts false to the session provider's state and drops
         * currentUser.
         */
        @JvmStatic
        fun resetSession() {
            val entry = oddGuard + 77
            evenGuard = entry % 128
            // postValue queues the update for the main thread, so this works from the coroutine in
            // handle.
            ServiceLocator.sessionProvider().apply { state.postValue(false); currentUser = null }
            val exit = oddGuard + 55
            evenGuard = exit % 128
            if (exit % 2 != 0) {
                val zero = 0
                9 / zero
            }
        }

        @JvmStatic
        fun broadcastEventRemoved(title: String?, body: String?) {
            // PointF.length(0, 0) is 0.0, so the sign expression gives 0 and start is 127.
            val length = PointF.length(0.0f, 0.0f)
            val start = (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1) + 127
            val out = arrayOfNulls<Any>(1)
            // decode fills out[0] with a String; an empty result would give an Intent with an
            // empty action.
            decode(start, null, byteArrayOf(), null, out)
            val action = (out[0] as String).intern()
            val intent = Intent(action)
            intent.putExtras(bundleOf())
            ServiceLocator.broadcaster().sendBroadcast(intent)
            val exit = oddGuard + 61
            evenGuard = exit % 128
            if (exit % 2 != 0) {
                (null as Array<Any>?)!!.size
            }
        }

        /**
         * Decodes a string from [bytes], [ints] or [chars] with the cipher table and stores it in out[0].
         */
        @JvmStatic
        private fun decode(start: Int, chars: CharArray?, bytes: ByteArray?, ints: IntArray?, out: Array<Any?>) {
            // The cursor carries length and index. The bytes loop and the first chars branch never
            // advance cursor.index themselves; they end only if the reflectively invoked method
            // moves it forward.
            val cursor = DecodeCursor()
            var table: CharArray? = cipherTable
            // The decoded table lives only in the local variable, so cipherTable keeps its
            // original contents and the mapping is redone on every call.
            if (table != null) {
                val entry = decodeSeed + 47
                decodeCounter = entry % 128
                val length: Int
                val decoded: CharArray
                // Both branches allocate the same array; only decodeCounter's parity differs.
                if (entry % 2 != 0) {
                    length = table.size
                    decoded = CharArray(length)
                } else {
                    length = table.size
                    decoded = CharArray(length)
                }
                var index = 0
                while (index < length) {
                    val step = decodeSeed + 13
                    decodeCounter = step % 128
                    val c = table[index]
                    val charValue = try {
                        val decoder = if (step % 2 != 0) {
                            ClassResolver.resolve(
                                KeyEvent.keyCodeFromString("") + 3,
                                (18609 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)).toChar(),
                                (ViewConfiguration.getDoubleTapTimeout() shr 16) + 328
                            ) as Class<*>
                        } else {
                            val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
                            ClassResolver.resolve(
                                View.combineMeasuredStates(0, 0) + 3,
                                (18609 - (ViewConfiguration.getKeyRepeatDelay() shr 16)).toChar(),
                                327 - (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1)
                            ) as Class<*>
                        }
                        val zero: Byte = 0
                        decoder.getMethod(methodName(zero.toInt(), zero, zero), Int::class.javaPrimitiveType)
                            .invoke(null, c.code) as Char
                    } catch (e: Throwable) {
                        // Rethrows the cause so the exception raised inside the invoked method
                        // surfaces instead of its reflective wrapper.
                        throw e.cause ?: e
                    }
                    decoded[index] = charValue
                    index++
                }
                table = decoded
            }
            val seed = cipherKeySeed
            val key = try {
                val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                val resolved = ClassResolver.resolve(
                    (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1) + 3,
                    (TextUtils.lastIndexOf("", '0') + 204).toChar(),
                    (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 728
                ) as Class<*>
                // 179 and 5 is 1, so first is 1, second is 0, and methodName gets (1, 0, 0).
                val first = (METHOD_NAME_SEED and 5).toByte()
                val second = (first - 1).toByte()
                resolved.getMethod(methodName(first.toInt(), second, second), Int::class.javaPrimitiveType)
                    .invoke(null, seed) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // Byte path: input is read from the end, and each char is table[byte + start] minus
            // key. With start 127, a byte of -100 reads table index 27.
            if (decodeFromBytes) {
                val source = bytes!!
                cursor.length = source.size
                val result = CharArray(cursor.length)
                cursor.index = 0
                while (cursor.index < cursor.length) {
                    // A negative byte plus start below zero, or a sum at or past the table size,
                    // throws ArrayIndexOutOfBoundsException.
                    result[cursor.index] = (table!![source[cursor.length - 1 - cursor.index] + start].code - key).toChar()
                    try {
                        val complexToFloat = TypedValue.complexToFloat(0)
                        (ClassResolver.resolve(
                            35 - (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1),
                            Color.blue(0).toChar(),
                            1099 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)
                        ) as Class<*>).getMethod("", Any::class.java, Any::class.java).invoke(null, cursor, cursor)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                out[0] = String(result)
                return
            }
            // Int path: the branch taken depends on decodeCounter's parity, and each step moves
            // cursor.index ahead by one.
            if (!useCharInput) {
                val source = ints!!
                cursor.length = source.size
                val result = CharArray(cursor.length)
                cursor.index = 0
                while (cursor.index < cursor.length) {
                    val step = decodeSeed + 83
                    decodeCounter = step % 128
                    val position: Int
                    if (step % 2 != 0) {
                        result[cursor.index] = (table!![source[(cursor.length shr 0) * cursor.index] % start].code / key).toChar()
                        position = cursor.index
                    } else {
                        result[cursor.index] = (table!![source[cursor.length - 1 - cursor.index] - start].code - key).toChar()
                        position = cursor.index
                    }
                    cursor.index = position + 1
                }
                out[0] = String(result)
                return
            }
            // Char path: like the byte path, each input char's code minus start indexes the table
            // and key is subtracted.
            val entry = decodeSeed + 21
            decodeCounter = entry % 128
            val source = chars!!
            cursor.length = source.size
            val result = CharArray(cursor.length)
            cursor.index = 0
            while (cursor.index < cursor.length) {
                val step = decodeSeed + 107
                decodeCounter = step % 128
                if (step % 2 != 0) {
                    result[cursor.index] = (table!![source[(cursor.length shl 1) shl cursor.index].code shl start].code - key).toChar()
                    try {
                        (ClassResolver.resolve(
                            35 - (android.os.Process.myTid() shr 22),
                            (ViewConfiguration.getTouchSlop() shr 8).toChar(),
                            TextUtils.indexOf("", "") + 1099
                        ) as Class<*>).getMethod("", Any::class.java, Any::class.java).invoke(null, cursor, cursor)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    // Skips the index update below; the next pass relies on the reflective call
                    // having moved cursor.index.
                    continue
                }
                result[cursor.index] = (table!![source[cursor.length - 1 - cursor.index].code - start].code - key).toChar()
                try {
                    val maxVolume = AudioTrack.getMaxVolume()
                    (ClassResolver.resolve(
                        35 - (ViewConfiguration.getWindowTouchSlop() shr 8),
                        (ViewConfiguration.getJumpTapTimeout() shr 16).toChar(),
                        (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 1098
                    ) as Class<*>).getMethod("", Any::class.java, Any::class.java).invoke(null, cursor, cursor)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            out[0] = String(result)
        }

        // Builds the name of a reflectively called method from METHOD_NAME_BYTES.
        @JvmStatic
        private fun methodName(i: Int, b: Byte, b2: Byte): String {
            // The first char is i * 4 + 113, and each further char adds the next table byte,
            // reading from b2 * 3 + 4. Length is 1 - 2b, so b = 0 yields a one-char name and the
            // table is never read.
            var value = i * 4 + 113
            val table: ByteArray? = METHOD_NAME_BYTES
            var index = b2 * 3 + 4
            val length = 1 - b * 2
            val bytes = ByteArray(length)
            var position: Int
            // With a null table, the start value becomes length plus index; any name longer than
            // one char would then fail on table!!.
            if (table == null) {
                value = length + index
                index++
                position = 0
            } else {
                position = 0
            }
            while (true) {
                val next = position + 1
                bytes[position] = value.toByte()
                if (next == length) {
                    // ISO_8859_1 maps each byte to exactly one char, so the name length equals
                    // length.
                    return String(bytes, Charsets.ISO_8859_1)
                }
                val step = table!![index]
                index++
                position = next
                value += step
            }
        }
    }

    /**
     * Captures the ids and message before launching, so the coroutine works on fixed values.
     */
    override fun handle() {
        val eventId: String = content.eventId
        val personId: String = content.personId
        val postRemovalMessage: MessageInfo? = content.data.postRemovalMessage
        LogFacade.log("Requested event to remove: $eventId / $personId")
        scope.launch(context) {
            // One transaction reads every event, so the active event and the removal target come
            // from the same snapshot.
            val events = userInfoProvider.database.runTransaction { userInfoProvider.database.eventDao().getAllEvents() }
            val activeEvent: PrireRoEvent? = events.firstOrNull { it.activeEvent }
            // With eventId "12" and personId "7" the key is "12-7". No match ends the coroutine
            // with no request, deletion or feedback.
            val removedEvent: PrireRoEvent = events.firstOrNull { it.appEIDPID == "$eventId-$personId" } ?: return@launch
            val nodeUrl = removedEvent.nodeUrl
            val eid = removedEvent.eid
            // The URL comes from a reflectively found static method that takes nodeUrl and eid and
            // returns a String.
            val url = try {
                val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                (ClassLocator.locate(
                    ((if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1) - 1).toChar(),
                    31 - TextUtils.lastIndexOf("", '0', 0, 0),
                    TextUtils.getOffsetBefore("", 0)
                ) as Class<*>).getMethod("AudioAttributesImplBaseParcelizer", String::class.java, String::class.java)
                    .invoke(null, nodeUrl, eid) as String
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // Runs before removeEvent, so if the request throws, the coroutine stops and the event
            // stays stored.
            userInfoProvider.performRequest("POST", url, headers = mapOf(authKeyHeader to removedEvent.authKey), useCache = false)
            userInfoProvider.removeEvent(removedEvent)
            // Compared against the active event captured before deletion; with no active event,
            // the non-null key never equals null and the result is false.
            val wasActiveEvent = removedEvent.appEIDPID == activeEvent?.appEIDPID
            if (postRemovalMessage != null) {
                val title = postRemovalMessage.title
                val body = postRemovalMessage.body
                // The in-app path needs both conditions; any other case falls back to a system
                // notification.
                if (wasActiveEvent && AppVisibility.isForeground()) {
                    resetSession()
                    broadcastEventRemoved(title, body)
                    navigateAfterRemoval()
                } else {
                    // refresh runs before the new notification is built and shown.
                    NotificationHelper.refresh()
                    NotificationHelper.showNotification(null, NotificationHelper.buildNotification(NotificationHelper.Priority.HIGH, title, body, null).build())
                }
            } else {
                LogFacade.log("$eventId event was removed, but message data is missing -> no UI feedback")
            }
        }
        val exit = oddGuard + 105
        evenGuard = exit % 128
        if (exit % 2 != 0) {
            (null as EventRemovalHandler?)!!.superHashCode()
        }
    }

    /**
     * Counts invitations and other events in two separate transactions and picks the event list
     * when any remain, else the landing screen; it then broadcasts a decoded action.
     */
    suspend fun navigateAfterRemoval() {
        val entry = evenGuard + 25
        oddGuard = entry % 128
        if (entry % 2 == 0) {
            val zero = 0
            10 / zero
        }
        val eventCount = userInfoProvider.database.runTransaction { userInfoProvider.database.eventDao().getAllEvents().count { !it.isInvitation } }
        val pendingCount = userInfoProvider.database.runTransaction { userInfoProvider.database.eventDao().getAllEvents().count { it.isInvitation } }
        val destination = if (eventCount + pendingCount != 0) R.id.fragment_event_list else R.id.to_fragment_landing
        val out = arrayOfNulls<Any>(1)
        // MeasureSpec.getSize(0) is 0, so start is 127 with the same empty input as
        // broadcastEventRemoved.
        decode(127 - View.MeasureSpec.getSize(0), null, byteArrayOf(), null, out)
        val action = (out[0] as String).intern()
        val intent = Intent(action)
        intent.putExtras(bundleOf())
        ServiceLocator.broadcaster().sendBroadcast(intent)
    }

    /**
     * Calls the inherited hashCode, skipping any override further down.
     */
    private fun superHashCode(): Int = super.hashCode()
}
