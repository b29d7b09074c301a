/*
 * Turns a script function's parameters into an in-app notification broadcast. execute reads the
 * title, body, colours and duration, packs them with createBundle into an Intent whose action is
 * produced at runtime by decodeString, and hands the Intent to BroadcastDispatcher. decodeString
 * walks the encoded characters in order, calling helper methods that are found through
 * ClassResolver and named by lookupName. All of those helpers share one DecoderState, whose
 * position and output fields carry the loop's progress between calls.
 */
package com.prirero.android.functions

import android.content.Intent
import android.graphics.Color
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.fragment.app.Fragment
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.notification.inapp.data.InAppNotificationContent
import com.prirero.android.notification.inapp.data.InAppNotificationStyle
import o.BroadcastDispatcher
import o.ClassResolver
import o.DecoderState

class ShowInAppMessageFunction : PrireRoFunction() {

    override fun execute(mFrg: Fragment) {
        // With no parameter map nothing is broadcast, and each missing or wrongly typed text entry
        // falls back to an empty string.
        val params = parameters ?: return
        val title = params["title"] as? String ?: ""
        val body = params["body"] as? String ?: ""
        val backgroundColor = params["background_color"] as? String ?: ""
        val textColor = params["text_color"] as? String ?: ""
        // Only a Double duration is used, so any other value, including an integer, gives 5; toInt
        // later truncates, so 7.9 becomes 7 seconds.
        val duration = (params["duration"] as? Double) ?: 5

        // The broadcast action is kept encoded and decoded at runtime
        val action = decodeString(
            Color.blue(0),
            charArrayOf(),
            charArrayOf(),
            (TextUtils.getOffsetAfter("", 0) + 52396).toChar(),
            charArrayOf(),
        ).intern()

        val intent = Intent(action).apply {
            putExtras(
                createBundle(
                    InAppNotificationContent(title, body),
                    InAppNotificationStyle(null, "", textColor, backgroundColor),
                    AppScriptInfo(),
                    duration.toInt(),
                )
            )
        }
        // This broadcast is the only output, and mFrg is never read.
        BroadcastDispatcher.getInstance().dispatch(intent)
    }

    private companion object {
        private const val CHAR_KEY = '\u1dce'
        private const val LONG_KEY = 3858036974416206002L
        private const val INT_KEY = 1173691854
        private const val KEY_MASK = 0x7d6dc43945f51dceL
        private val NAME_TABLE = byteArrayOf()

        /**
         * NaN compares false both ways, so it yields -1, the same as a negative value.
         */
        private fun signOf(value: Float): Int = if (value > 0f) 1 else if (value == 0f) 0 else -1

        private fun signOf(value: Long): Int = if (value < 0L) -1 else if (value == 0L) 0 else 1

        // Rethrows the cause of a failed reflective call, or the failure itself when it has none
        private inline fun <T> rethrowingCause(block: () -> T): T =
            try {
                block()
            } catch (e: Throwable) {
                // Method.invoke wraps a helper's exception in InvocationTargetException, so
                // throwing its cause lets callers see the helper's own exception.
                throw e.cause ?: e
            }

        // Decodes an encoded string; the per-character helpers are resolved reflectively
        private fun decodeString(
            seed: Int,
            keyChars: CharArray,
            tableChars: CharArray,
            mask: Char,
            encoded: CharArray,
        ): String {
            val state = DecoderState()
            // The caller's arrays are cloned, so the in-place writes to key and table below never
            // reach them.
            val key = keyChars.clone()
            val table = tableChars.clone()
            key[0] = (key[0].code xor mask.code).toChar()
            table[2] = (table[2].code + seed).toChar()
            val length = encoded.size
            val decoded = CharArray(length)
            state.position = 0
            // Each pass fills exactly one output character at state.position and then advances it,
            // so decoded ends up the same length as encoded.
            while (state.position < length) {
                val zero: Byte = 0
                val minusOne = (zero - 1).toByte()
                // first and second are indices the helpers read from state: first selects a table
                // character, and second selects the key and table slots rewritten at the end of
                // the pass.
                val first = rethrowingCause {
                    val resolved = ClassResolver.resolve(
                        23 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24),
                        ((ViewConfiguration.getDoubleTapTimeout() shr 16) + 39893).toChar(),
                        220 - signOf(ViewConfiguration.getScrollFriction()),
                    ) as Class<*>
                    resolved.getMethod(lookupName(53, zero.toShort(), minusOne), Any::class.java)
                        .invoke(null, state) as Int
                }
                val second = rethrowingCause {
                    val resolved = ClassResolver.resolve(
                        ExpandableListView.getPackedPositionChild(0L) + 24,
                        (signOf(TypedValue.complexToFraction(0, 0f, 0f)) + 39893).toChar(),
                        219 - Color.green(0),
                    ) as Class<*>
                    resolved.getMethod(lookupName(52, zero.toShort(), minusOne), Any::class.java)
                        .invoke(null, state) as Int
                }
                // key is read modulo 4, so the key array must hold at least four characters.
                val keyProduct = key[state.position % 4].code * 32718
                val tableChar = table[first]
                rethrowingCause {
                    val resolved = ClassResolver.resolve(
                        29 - KeyEvent.normalizeMetaState(0),
                        (59035 - signOf(SystemClock.elapsedRealtimeNanos())).toChar(),
                        768 - signOf(ExpandableListView.getPackedPositionForGroup(0)),
                    ) as Class<*>
                    resolved.getMethod(
                        lookupName((NAME_TABLE[1] - 1).toByte(), zero.toShort(), minusOne),
                        Any::class.java,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                    ).invoke(null, state, keyProduct, tableChar.code)
                }
                val product = key[second].code * 32718
                val tableChar2 = table[first]
                val next = rethrowingCause {
                    val cpuTime = Process.getElapsedCpuTime()
                    val resolved = ClassResolver.resolve(
                        signOf(cpuTime) + 2,
                        (25246 - TextUtils.indexOf("", "")).toChar(),
                        314 - (KeyEvent.getMaxKeyCode() shr 16),
                    ) as Class<*>
                    resolved.getMethod(
                        lookupName(zero, zero.toShort(), (zero - 1).toByte()),
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                    ).invoke(null, product, tableChar2.code) as Char
                }
                // Writing back into table and key makes each character depend on all earlier ones,
                // so the loop must run in order from position 0.
                table[second] = next
                key[second] = state.output
                // The three constant terms are the same on every pass and only encoded and
                // key[second] vary; toChar keeps the low 16 bits of the result.
                val mixed = (encoded[state.position].code xor key[second].code).toLong() xor
                    (LONG_KEY xor KEY_MASK) xor
                    (INT_KEY.toLong() xor KEY_MASK).toInt().toLong() xor
                    (CHAR_KEY.code.toLong() xor KEY_MASK).toInt().toChar().code.toLong()
                decoded[state.position] = mixed.toInt().toChar()
                state.position++
            }
            return String(decoded)
        }

        // Builds a reflective method name from the name table
        private fun lookupName(start: Byte, count: Short, offset: Byte): String {
            // The name has count * 2 + 1 bytes. The first byte is start + 66, and each later byte
            // subtracts the next table byte, beginning at index offset + 5. With count 0, as in
            // every call here, only the first byte is produced and the table is not read.
            val table = NAME_TABLE
            var value = start + 66
            var index = offset + 4
            val size = count * 2 + 1
            val out = ByteArray(size)
            var pos = -1
            val last = size - 1
            while (true) {
                pos++
                index++
                out[pos] = value.toByte()
                if (pos == last) {
                    // ISO-8859-1 maps each byte to one character, so the name has exactly size
                    // characters.
                    return String(out, Charsets.ISO_8859_1)
                }
                value = -table[index] + value
            }
        }
    }
}
