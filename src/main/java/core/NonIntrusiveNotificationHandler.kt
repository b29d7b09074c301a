/*
 * Turns a parameter map into an in-app notification broadcast. showNonIntrusive reads title and
 * body from the nested "message" map, and icon, colours and duration from the top-level map; it
 * converts the "action" entry into AppScriptInfo through the shared object mapper. The pieces are
 * packed into a Bundle and sent as Intent extras through BroadcastDispatcher. The Intent action
 * string is built at send time by decrypt from charTable, seed and framework default values, with
 * helper classes and method names resolved reflectively through DecoderClasses and decryptString.
 */
package core

import o.LogFacade
import android.content.Intent
import android.media.AudioTrack
import android.os.Bundle
import android.os.Process
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.prirero.android.functions.createBundle
import com.prirero.android.helpers.CouchTyper
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.notification.inapp.data.InAppNotificationContent
import com.prirero.android.notification.inapp.data.InAppNotificationStyle
import com.prirero.android.utils.ObjectMapperFactory
import androidx.core.os.bundleOf
import o.BroadcastDispatcher

object NonIntrusiveNotificationHandler {
    const val tableSize: Int = 195
    val byteTable: ByteArray = byteArrayOf()
    private var charTable: CharArray = charArrayOf()
    /**
     * Mixed into every character that decrypt produces; initTables assigns it once.
     */
    private var seed: Long = 0L

    /**
     * Runs on first access to the object, so seed and charTable are set before any sendBroadcast
     * call reads them.
     */
    init {
        initTables()
    }

    fun showNonIntrusive(params: Map<String, Any>?) {
        // A null map only logs a message and sends no broadcast.
        params?.let {
            dispatch(buildContent(it), buildStyle(it), buildScriptInfo(it), getDuration(it))
        } ?: log("Non intrusive notification parameters are NULL!")
    }

    private fun buildContent(params: Map<String, Any>): InAppNotificationContent {
        // Unchecked cast: a missing or null "message" entry, or a value that is not a map, throws
        // here before anything is sent.
        val message = params["message"] as Map<String, Any>

        val title = getString("title", message)
        val body = getString("body", message)

        return InAppNotificationContent(
            title,
            body
        )
    }

    private fun getString(key: String, message: Map<String, Any>): String {
        // Absent or null entries become an empty string; any other value uses toString, so the
        // number 5 becomes "5".
        return message[key]?.toString() ?: ""
    }

    private fun getDuration(params: Map<String, Any>): Int {
        return getInt("duration", params)
    }

    private fun getInt(key: String, params: Map<String, Any>): Int {
        // A missing key gives 0 without calling CouchTyper; a present key is passed to
        // CouchTyper.asInt with 0 as its fallback argument.
        return if (params.containsKey(key)) CouchTyper.asInt(params[key], 0) else 0
    }

    private fun buildStyle(params: Map<String, Any>): InAppNotificationStyle {
        val icon = getString("icon", params)
        val iconColor = getString("iconColor", params)
        val backgroundColor = getString("backgroundColor", params)
        val contentColor = getString("contentColor", params)
        // Argument order is icon, iconColor, contentColor, backgroundColor, which differs from the
        // order the values are read; keep it aligned with the constructor when editing.
        return InAppNotificationStyle(icon, iconColor, contentColor, backgroundColor)
    }

    private fun buildScriptInfo(params: Map<String, Any>): AppScriptInfo {
        // Maps the "action" entry, usually a nested map, onto AppScriptInfo fields through the
        // object mapper's conversion.
        return ObjectMapperFactory.getObjectMapper().convertValue(params["action"], AppScriptInfo::class.java)
    }

    private fun dispatch(
        content: InAppNotificationContent,
        style: InAppNotificationStyle,
        action: AppScriptInfo,
        duration: Int
    ) {
        sendBroadcast(buildBundle(content, style, action, duration))
    }

    private fun buildBundle(
        content: InAppNotificationContent,
        style: InAppNotificationStyle,
        action: AppScriptInfo,
        duration: Int
    ): Bundle {
        return createBundle(content, style, action, duration)
    }

    private fun sendBroadcast(bundle: Bundle) {
        // The key char, start index and length passed to decrypt are computed from framework
        // calls; decrypt writes its output into result[0], which becomes the Intent action.
        val key = ((ViewConfiguration.getMinimumFlingVelocity() shr 16) + 16129).toChar()
        val start = TextUtils.getTrimmedLength("")
        val length = 54 - View.getDefaultSize(0, 0)
        val result = arrayOfNulls<Any>(1)
        decrypt(key, start, length, result)
        // Interning returns the canonical String instance for the decoded action.
        val action = (result[0] as String).intern()
        val intent = Intent(action)
        intent.putExtras(bundle)
        // The broadcast carries the notification only through the Bundle extras; the Intent has no
        // target component set here.
        BroadcastDispatcher.getInstance().sendBroadcast(intent)
    }

    private fun log(data: String) {
        LogFacade.log(data)
    }

    private fun initTables() {
        seed = -715566271703573012L
        charTable = charArrayOf()
    }

    // Rebuilds a method name from the byte table.
    private fun decryptString(offsetByte: Byte, lengthByte: Byte, startValue: Int): String {
        val table: ByteArray? = byteTable
        // Reading starts at offsetByte + 5, because tableIndex is incremented before each table
        // access.
        var tableIndex = offsetByte + 4
        // The output length is lengthByte * 3 + 1; every call from decrypt passes a lengthByte of
        // 0, so size is 1, last is 0, and the loop returns after writing one byte.
        val size = lengthByte * 3 + 1
        // The first output byte is startValue + 102 truncated to a byte; each later byte adds the
        // next table entry to the previous running value.
        var value = startValue + 102
        val decoded = ByteArray(size)
        var i = -1
        val last = size - 1
        // With a null table, the running value is shifted by last before the loop starts.
        if (table == null) {
            i = -1
            value = last + value
        }
        while (true) {
            i++
            decoded[i] = value.toByte()
            // The loop writes indexes 0 through last and returns right after writing the last one,
            // so the table is read only size - 1 times.
            if (i == last) {
                // Each byte becomes the char with the same low byte and a zero high byte.
                return String(decoded, Charsets.ISO_8859_1)
            }
            tableIndex++
            value = table!![tableIndex] + value
        }
    }

    // Decodes a string from the char table through reflectively loaded helper classes.
    // The numeric arguments are derived from framework defaults.
    private fun decrypt(key: Char, start: Int, length: Int, result: Array<Any?>) {
        // cursor.index is the shared loop counter; neither loop increments it itself, so each
        // relies on its third reflective call, which receives the cursor as both arguments, to
        // move it on.
        val cursor = DecodeCursor()
        val values = LongArray(length)
        cursor.index = 0
        while (cursor.index < length) {
            val position = cursor.index
            val encoded = charTable[start + cursor.index]
            val nameOffset: Byte = -1
            val nameLength = (nameOffset + 1).toByte()
            // The first helper turns the encoded char code into a long step value.
            val step = try {
                val slopOffset = (ViewConfiguration.getWindowTouchSlop() shr 8) + 14
                val classKey = (35127 - View.resolveSize(0, 0)).toChar()
                val packedGroup = ExpandableListView.getPackedPositionForGroup(0)
                val helper = DecoderClasses.load(
                    slopOffset,
                    classKey,
                    (if (packedGroup < 0L) -1 else if (packedGroup == 0L) 0 else 1) + 300
                ) as Class<*>
                helper.getMethod(
                    decryptString(nameOffset, nameLength, nameLength.toInt()),
                    Int::class.javaPrimitiveType
                ).invoke(null, encoded.code) as Long
            } catch (e: Throwable) {
                // Reflective calls wrap thrown exceptions; rethrowing the cause surfaces the
                // helper's own exception instead of the wrapper.
                throw e.cause ?: e
            }
            val index = cursor.index.toLong()
            // The second helper combines step, the character position, seed and the key code into
            // the value stored for this position.
            val mixed = try {
                val complexValue = TypedValue.complexToFloat(0)
                val maxVolume = AudioTrack.getMaxVolume()
                (DecoderClasses.load(
                    (if (complexValue > 0.0f) 1 else if (complexValue == 0.0f) 0 else -1) + 3,
                    (32758 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)).toChar(),
                    KeyEvent.getModifierMetaStateMask().toByte() + 723
                ) as Class<*>).getMethod(
                    decryptString(nameOffset, nameLength, (nameLength + 1).toByte().toInt()),
                    Long::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType
                ).invoke(null, step, index, seed, key.code) as Long
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // position was captured before the reflective calls, so the value lands at the slot
            // where this pass started.
            values[position] = mixed
            try {
                (DecoderClasses.load(
                    29 - (ViewConfiguration.getWindowTouchSlop() shr 8),
                    (Process.myTid() shr 22).toChar(),
                    (Process.myPid() shr 22) + 457
                ) as Class<*>).getMethod(
                    decryptString(nameOffset, nameLength, (nameLength.toInt() or 7).toByte().toInt()),
                    Any::class.java,
                    Any::class.java
                ).invoke(null, cursor, cursor)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        val chars = CharArray(length)
        cursor.index = 0
        while (cursor.index < length) {
            // Each long is narrowed to its low 16 bits to form one char.
            chars[cursor.index] = values[cursor.index].toInt().toChar()
            try {
                val scrollOffset = 29 - (ViewConfiguration.getScrollBarSize() shr 8)
                val packedChild = ExpandableListView.getPackedPositionForChild(0, 0)
                val helper = DecoderClasses.load(
                    scrollOffset,
                    (-1 - (if (packedChild < 0L) -1 else if (packedChild == 0L) 0 else 1)).toChar(),
                    457 - (ViewConfiguration.getPressedStateDuration() shr 16)
                ) as Class<*>
                val nameOffset: Byte = -1
                val nameLength = (nameOffset + 1).toByte()
                helper.getMethod(
                    decryptString(nameOffset, nameLength, (nameLength.toInt() or 7).toByte().toInt()),
                    Any::class.java,
                    Any::class.java
                ).invoke(null, cursor, cursor)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // The String is returned through the caller's one-element array, because the method itself
        // returns nothing.
        result[0] = String(chars)
    }
}
