/*
 * Backs a video call's participant list and carries out the three per-participant actions that
 * ParticipantMenuCoroutine offers. The participants list merges the session's subscriber streams
 * with their names and puts the local user first. openDocument and openNewMessage call clear() on
 * the spinner, wait 500 ms on the injected scope and then run an app script. openNewMessage first
 * builds a URL through a looked-up class and fetches documents to find the recipient. Before
 * launching, openDocument reads or rebuilds a table kept in static fields of looked-up classes and
 * compares two of its entries; the companion's private decoders produce the class, method and
 * field names this needs.
 */
package o

import common.ViewUtils.Localizer
import core.EventRepository
import android.content.Context
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.Toast

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData

import com.opentok.android.Stream
import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.result.NetworkResult

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import androidx.lifecycle.ViewModel

/**
 * Any dependency can be passed in, and the defaults come from ServiceLocator and VideoCallModule.
 * session is a plain parameter used only to build participants and is not kept as a property.
 */
class PaxListDetailViewModel(
    internal val provider: EventRepository = ServiceLocator.userInfoProvider(),
    internal val executor: AppScriptsExecutor = ServiceLocator.appScriptsExecutor(),
    session: VideoCallSession = VideoCallModule.videoCallSession(),
    private val scope: CoroutineScope = ServiceLocator.applicationScope,
    internal val client: Localizer = ServiceLocator.localizer(),
) : ViewModel() {
    /**
     * Translated once at construction, so a later locale change does not relabel the local user's
     * entry.
     */
    private val youLabel = client.translate("conversation_nav.details.you")
    val spinner = SingleLiveEvent<Unit>()
    /**
     * Recomputed whenever either flow emits. Screen-share streams are dropped, a subscriber with a
     * null stream is kept, and subscribers with no name entry are skipped. Example: two camera
     * subscribers, one of them unnamed, plus a screen share give [self to "you", named peer].
     */
    val participants: LiveData<List<Pair<String, String>>> = (
        session.subscribers.combine(session.participants) { streams, names ->
            streams
                .filter { it.stream?.streamVideoType != Stream.StreamVideoType.StreamVideoTypeScreen }
                .mapNotNull { names[it] }
                .toMutableList().apply { add(0, provider.event.userId to youLabel) }
        }
    ).asLiveData()

    /**
     * The check below runs synchronously on the calling thread before anything is launched. If it
     * throws, the document is never opened.
     */
    internal fun openDocument(peerId: String) {
        // reflective check whose stored results are refreshed once their timestamp has expired;
        // differing results end in a crash
        run verified@{
            // Set when no stamp is stored (-1) or when the stored stamp plus 1859 is below the
            // current clock value; either case forces the table to be rebuilt.
            var refresh = false
            try {
                val stamp = (HiddenClassRegistry.lookup(Color.alpha(0) + 18,
                        (TextUtils.indexOf("", '0', 0, 0) + 19695).toChar(),
                        93 - (ViewConfiguration.getDoubleTapTimeout() shr 16)) as Class<*>)
                        .getField(decodeFieldName(fieldNameBytes[31], fieldNameBytes[6].toInt(), fieldNameBytes[31].toInt()))
                        .getLong(null)
                if (stamp == -1L) {
                    refresh = true
                } else {
                    // Example: stamp 1000 gives expiry 2859, so a clock reading of 2860 or more
                    // triggers a rebuild.
                    val expiry = stamp + 1859L
                    val clockClassName = arrayOfNulls<Any>(1)
                    decodeIdentifier((-66 - TextUtils.indexOf("", "", 0)).toByte(),
                            -1121066683 - ExpandableListView.getPackedPositionForGroup(0).compareTo(0L),
                            1883648418 - (ViewConfiguration.getScrollBarSize() shr 8),
                            (ViewConfiguration.getScrollBarFadeDuration() shr 16).toShort(),
                            View.combineMeasuredStates(0, 0) - 73, clockClassName)
                    // Both the clock class and its no-argument static method are named by
                    // decodeIdentifier. The method's Long result is compared with expiry.
                    val clockClass = Class.forName(clockClassName[0] as String)
                    val clockMethodName = arrayOfNulls<Any>(1)
                    decodeIdentifier((-69 - KeyEvent.keyCodeFromString("")).toByte(),
                            -1121066679 - (ViewConfiguration.getEdgeSlop() shr 16),
                            1883648439 - View.resolveSize(0, 0),
                            Gravity.getAbsoluteGravity(0, 0).toShort(),
                            SystemClock.uptimeMillis().compareTo(0L) - 81, clockMethodName)
                    if (expiry < clockClass.getDeclaredMethod(clockMethodName[0] as String).invoke(null) as Long) {
                        refresh = true
                    }
                }
            } catch (e: Exception) {
                // Any failure while reading the stamp or the clock becomes a bare
                // RuntimeException, so the original cause is lost.
                throw RuntimeException()
            }
            val table: Array<*>
            // Without a rebuild, the table is read straight from its static field.
            if (!refresh) {
                val holder = HiddenClassRegistry.lookup(Color.green(0) + 18,
                        (19694 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)).toChar(),
                        93 - Color.argb(0, 0, 0, 0)) as Class<*>
                val bytes = fieldNameBytes
                table = holder.getField(decodeFieldName(bytes[6], bytes[31].toInt(), bytes[6].toInt())).get(null) as Array<*>
            } else {
                val contextClassName = arrayOfNulls<Any>(1)
                decodeIdentifier((TextUtils.getOffsetBefore("", 0) + 81).toByte(),
                        -1121066683 - (ViewConfiguration.getEdgeSlop() shr 16),
                        ImageFormat.getBitsPerPixel(0) + 1883648454,
                        PointF.length(0.0f, 0.0f).compareTo(0.0f).toShort(),
                        (ViewConfiguration.getKeyRepeatDelay() shr 16) - 69, contextClassName)
                val contextClass = Class.forName(contextClassName[0] as String)
                val contextMethodName = arrayOfNulls<Any>(1)
                decodeIdentifier((16 - TypedValue.complexToFloat(0).compareTo(0.0f)).toByte(),
                        -1121066681 - View.MeasureSpec.getSize(0),
                        TextUtils.lastIndexOf("", '0', 0) + 1883648479,
                        (1 - ViewConfiguration.getZoomControlsTimeout().compareTo(0L)).toShort(),
                        ExpandableListView.getPackedPositionChild(0L) - 76, contextMethodName)
                // Unlike the clock lookup, which uses getDeclaredMethod, getMethod here only finds
                // a public method. The application context is taken from its result when that
                // result is non-null.
                var context = contextClass.getMethod(contextMethodName[0] as String).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                // With no context the labelled run is left early. No comparison is made, yet the
                // launch below still happens.
                if (context == null) return@verified
                // The peer id's length becomes the first int argument, with the constant 4 as the
                // second.
                val length = peerId.length
                table = try {
                    val arguments = arrayOf<Any?>(context, length, 4)
                    val first = symbolBytes[8]
                    // The class name and the method name differ only in which of symbolBytes[8]
                    // and that value minus one are passed as seed, start and length. The static
                    // method takes (decoded type, int, int) and must return an array.
                    val target = Class.forName(decodeSymbol(first, (first - 1).toByte().toShort(), symbolBytes[8].toShort()))
                    val previous = (symbolBytes[8] - 1).toByte()
                    val current = symbolBytes[8]
                    val methodName = decodeSymbol(previous, current.toShort(), (current - 1).toByte().toShort())
                    val typeName = arrayOfNulls<Any>(1)
                    decodeTypeName(typeName)
                    target.getMethod(methodName, Class.forName(typeName[0] as String),
                            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                            .invoke(null, *arguments) as Array<*>
                } catch (e: Throwable) {
                    // Reflection wraps exceptions thrown by the invoked method, so rethrowing the
                    // cause surfaces the method's own exception.
                    throw e.cause ?: e
                }
                (HiddenClassRegistry.lookup(View.MeasureSpec.getSize(0) + 18,
                        (19694 - TypedValue.complexToFraction(0, 0.0f, 0.0f).compareTo(0.0f)).toChar(),
                        Color.alpha(0) + 93) as Class<*>)
                        .getField(decodeFieldName(fieldNameBytes[6], fieldNameBytes[31].toInt(), fieldNameBytes[6].toInt()))
                        .set(null, table)
                // The rebuilt table now sits in the same field that the no-rebuild path reads. The
                // current clock value is then written to the stamp field read at the top, which
                // starts a new 1859-unit window.
                val now = try {
                    val clockClassName = arrayOfNulls<Any>(1)
                    decodeIdentifier((-66 - TypedValue.complexToFloat(0).compareTo(0.0f)).toByte(),
                            -1121066683 - (ViewConfiguration.getMaximumFlingVelocity() shr 16),
                            (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 1883648418,
                            ((android.os.Process.getThreadPriority(0) + 20) shr 6).toShort(),
                            View.MeasureSpec.getMode(0) - 73, clockClassName)
                    val clockClass = Class.forName(clockClassName[0] as String)
                    val clockMethodName = arrayOfNulls<Any>(1)
                    decodeIdentifier((-69 - TextUtils.getTrimmedLength("")).toByte(),
                            -1121066679 - (ViewConfiguration.getMaximumFlingVelocity() shr 16),
                            1883648438 - KeyEvent.getModifierMetaStateMask().toByte(),
                            TypedValue.complexToFloat(0).compareTo(0.0f).toShort(),
                            -80 - View.resolveSizeAndState(0, 0, 0), clockMethodName)
                    clockClass.getDeclaredMethod(clockMethodName[0] as String).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                (HiddenClassRegistry.lookup(18 - (android.os.Process.myPid() shr 22),
                        (19694 - Color.red(0)).toChar(),
                        94 - ViewConfiguration.getZoomControlsTimeout().compareTo(0L)) as Class<*>)
                        .getField(decodeFieldName(fieldNameBytes[31], fieldNameBytes[6].toInt(), fieldNameBytes[31].toInt()))
                        .set(null, now)
            }
            // Only element 0 of the int arrays at table[1] and table[0] is compared. The whole
            // table is passed on to the two calls below.
            val expected = (table[1] as IntArray)[0]
            val actual = (table[0] as IntArray)[0]
            // On a mismatch, the table is handed to two static methods of another looked-up class,
            // and their results are gathered into a list.
            if (actual != expected) {
                val results = ArrayList<Any?>()
                val first = try {
                    (HiddenClassRegistry.lookup(34 - View.MeasureSpec.makeMeasureSpec(0, 0),
                            (TypedValue.complexToFloat(0).compareTo(0.0f) + 11457).toChar(),
                            View.resolveSizeAndState(0, 0, 0) + 1134) as Class<*>)
                            .getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java)
                            .invoke(null, *arrayOf<Any?>(table))
                } catch (e: Throwable) {
                    // Reflection wraps exceptions thrown by the invoked method, so rethrowing the
                    // cause surfaces the method's own exception.
                    throw e.cause ?: e
                }
                results.add(first)
                val second = try {
                    (HiddenClassRegistry.lookup(34 - View.getDefaultSize(0, 0),
                            ((android.os.Process.myTid() shr 22) + 11457).toChar(),
                            1134 - TextUtils.getOffsetBefore("", 0)) as Class<*>)
                            .getMethod("write", Array<Any>::class.java)
                            .invoke(null, *arrayOf<Any?>(table))
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                results.add(second)
                // Force-unwrapping the null Int throws a NullPointerException while the arguments
                // are evaluated, so makeText is never called and the toast never appears.
                Toast.makeText(null, actual + (null as Int?)!!, 1).show()
            }
        }
        // The coroutine runs on the injected scope rather than a view-model scope, so it is not
        // cancelled when this view model is cleared.
        scope.launch {
            spinner.clear()
            // The 500 ms pause comes after spinner.clear() and before the script runs.
            delay(500)
            executor.executeAppScript(AppScriptInfo("actions/open-document", mapOf("" to peerId)))
        }
    }

    /**
     * Fires the request directly, without a coroutine, delay or spinner, unlike the other two
     * actions.
     */
    internal fun sendBusinessCardRequest(peerId: String) {
        executor.executeAppScript(AppScriptInfo("business-cards/send-request", mapOf("peerId" to peerId)))
    }

    internal fun openNewMessage(peerId: String) {
        scope.launch {
            spinner.clear()
            delay(500)
            val nodeUrl = provider.event.nodeUrl
            val eid = provider.event.eid
            // The URL comes from a static method of a looked-up class that takes three Strings:
            // the event's node URL, the event id and the peer id. Exceptions are unwrapped in the
            // same way as in openDocument.
            val url = try {
                (EncryptedClassRegistry.lookup(View.combineMeasuredStates(0, 0).toChar(),
                        32 - View.resolveSize(0, 0), View.resolveSize(0, 0)) as Class<*>)
                        .getMethod("write", String::class.java, String::class.java, String::class.java)
                        .invoke(null, nodeUrl, eid, peerId) as String
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val result = provider.fetchDocuments(url)
            // Only a NetworkResult.Success opens the composer; any other result ends the coroutine
            // silently. The recipient is one entry of the response map, wrapped in a one-element
            // array.
            if (result is NetworkResult.Success) {
                executor.executeAppScript(AppScriptInfo("actions/open-new-message",
                        mapOf("recipients" to arrayOf<Any?>((result.data as Map<*, *>)[""]))))
            }
        }
    }

    companion object {
        private var identifierShorts: ShortArray? = null
        @JvmField val symbolBytes = byteArrayOf()
        @JvmField val symbolSeed = 81
        @JvmField val fieldNameBytes = byteArrayOf()
        @JvmField val fieldNameSeed = 35
        private var typeNameBytes: ByteArray? = byteArrayOf()
        @JvmField val typeNameSeed = 138
        /**
         * The three int keys are stored masked. Each use XORs the key with the same 64-bit
         * constant and truncates the result to Int to get the working value.
         */
        private var identifierOffsetKey = -1650475017
        private var identifierCharKey = 1358196405
        private var identifierBytes: ByteArray? = byteArrayOf()
        private var identifierLengthKey = 304509430

        // decodes an identifier used for class and method lookups into out[0]
        private fun decodeIdentifier(key: Byte, charBase: Int, offset: Int, shift: Short, lengthBase: Int, out: Array<Any?>) {
            val state = CharDecoderState()
            val builder = StringBuilder()
            // lengthBase plus the unmasked length key gives the length. A result of -1 means the
            // real length is instead read from the table entry at offset.
            var length = lengthBase + (identifierLengthKey.toLong() xor 0x4dfda0a2122671a9L).toInt()
            val fromTable = if (length == -1) 1 else 0
            if (fromTable != 0) {
                var bytes = identifierBytes
                if (bytes != null) {
                    val decoded = ByteArray(bytes.size)
                    for (n in 0 until bytes.size) {
                        decoded[n] = (bytes[n].toLong() xor 0x4dfda0a2122671a9L).toInt().toByte()
                    }
                    bytes = decoded
                }
                // The stored entry is unmasked, added to the length key and narrowed to a signed
                // byte or short, so a table-read length can be at most 127 or 32767.
                length = if (bytes != null) {
                    ((identifierBytes!![offset + (identifierOffsetKey.toLong() xor 0x4dfda0a2122671a9L).toInt()].toLong() xor
                            0x4dfda0a2122671a9L).toInt().toByte() +
                            (identifierLengthKey.toLong() xor 0x4dfda0a2122671a9L).toInt()).toByte().toInt()
                } else {
                    ((identifierShorts!![offset + (identifierOffsetKey.toLong() xor 0x4dfda0a2122671a9L).toInt()].toLong() xor
                            0x4dfda0a2122671a9L).toInt().toShort() +
                            (identifierLengthKey.toLong() xor 0x4dfda0a2122671a9L).toInt()).toShort().toInt()
                }
            }
            // A length of zero or less leaves the builder empty, so out[0] becomes an empty
            // string.
            if (length > 0) {
                // Decoding walks the table backwards, one entry per character, ending at offset
                // plus the offset key. When the length came from the table, the walk stops one
                // entry short of that length entry.
                state.index = offset + length - 2 + (identifierOffsetKey.toLong() xor 0x4dfda0a2122671a9L).toInt() + fromTable
                // The first character is charBase plus the unmasked char key. Each later character
                // adds (entry + shift) XOR key to the previous one. Example: previous 'a' (97) and
                // a term of 1 give 'b'.
                state.current = (charBase + (identifierCharKey.toLong() xor 0x4dfda0a2122671a9L).toInt()).toChar()
                builder.append(state.current)
                state.previous = state.current
                var bytes = identifierBytes
                if (bytes != null) {
                    val decoded = ByteArray(bytes.size)
                    for (n in 0 until bytes.size) {
                        decoded[n] = (bytes[n].toLong() xor 0x4dfda0a2122671a9L).toInt().toByte()
                    }
                    bytes = decoded
                }
                // identifierShorts is read only when identifierBytes is null.
                val useBytes = if (bytes != null) 1 else 0
                state.count = 1
                while (state.count < length) {
                    if (useBytes != 0) {
                        val value = (identifierBytes!![state.index--].toLong() xor 0x4dfda0a2122671a9L).toInt().toByte()
                        state.current = (state.previous.code + ((value + shift).toByte().toInt() xor key.toInt())).toChar()
                    } else {
                        val value = (identifierShorts!![state.index--].toLong() xor 0x4dfda0a2122671a9L).toInt().toShort()
                        state.current = (state.previous.code + ((value + shift).toShort().toInt() xor key.toInt())).toChar()
                    }
                    builder.append(state.current)
                    state.previous = state.current
                    state.count++
                }
            }
            out[0] = builder.toString()
        }

        // decodes a field name from fieldNameBytes
        private fun decodeFieldName(seed: Byte, length: Int, start: Int): String {
            // The first byte is seed * 49 + 65, and each next byte adds the next source byte plus
            // 2. The output has length * 27 + 4 bytes. Example: seed 1 starts at 114.
            var value = seed * 49 + 65
            // Reading starts at source index 7 - start * 3 and advances by one for each byte after
            // the first.
            var position = 7 - start * 3
            val size = length * 27 + 4
            val source = fieldNameBytes
            val result = ByteArray(size)
            val last = size - 1
            var index: Int
            if (source == null) {
                position++
                value = last + value + 2
                index = 0
            } else {
                index = 0
            }
            while (true) {
                result[index] = value.toByte()
                if (index == last) {
                    // The hibyte constructor with 0 turns each byte into a char in 0..255.
                    return java.lang.String(result, 0).toString()
                }
                index++
                val step = source[position]
                position++
                value = value + step + 2
            }
        }

        // decodes a class or method name from symbolBytes
        private fun decodeSymbol(seed: Byte, start: Short, length: Short): String {
            // The output has length * 37 + 5 bytes and starts at 119 - seed * 8. Each next byte
            // subtracts a source byte and adds 6, reading from index start * 41 + 4. Example: seed
            // 2 starts at 103.
            val size = length * 37 + 5
            var value = 119 - seed * 8
            val source = symbolBytes
            var position = start * 41 + 4
            val result = ByteArray(size)
            val last = size - 1
            var index: Int
            if (source == null) {
                value = position + -value + 6
                position++
                index = 0
            } else {
                index = 0
            }
            while (true) {
                result[index] = value.toByte()
                if (index == last) {
                    // The hibyte constructor with 0 turns each byte into a char in 0..255.
                    return java.lang.String(result, 0).toString()
                }
                index++
                value = value + -source[position] + 6
                position++
            }
        }

        // decodes the parameter type name of the reflective check into out[0]
        private fun decodeTypeName(out: Array<Any?>) {
            val source = typeNameBytes
            // The result is always 23 bytes. It starts at 97, and each next value subtracts the
            // source byte taken in order from index 4 and then subtracts 8.
            val result = ByteArray(23)
            var value = 97
            var position = 4
            run filled@{
                var step: Int
                var next: Int
                if (source == null) {
                    value = 22
                    step = 97
                    next = 0
                } else {
                    val index = 0
                    result[index] = value.toByte()
                    next = index + 1
                    if (index == 22) return@filled
                    step = source[position].toInt()
                }
                while (true) {
                    position++
                    value = value - step - 8
                    val index = next
                    result[index] = value.toByte()
                    next = index + 1
                    if (index == 22) break
                    step = source!![position].toInt()
                }
            }
            // The hibyte constructor with 0 turns each byte into a char in 0..255.
            out[0] = java.lang.String(result, 0).toString()
        }
    }
}
