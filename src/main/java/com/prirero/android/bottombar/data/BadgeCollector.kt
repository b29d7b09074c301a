/*
 * Forwards the text of each cached response to a downstream string collector and runs a state
 * check after each forwarded emission. The check takes a two-entry state array from a static field
 * of a reflectively resolved class. fastPath reuses that array while its stored timestamp is
 * recent enough. Otherwise slowPath builds a new array from the application context and a value
 * computed from this collector, then stores the array and the current time. All class, field and
 * method names come from the companion's decoding helpers.
 */
package com.prirero.android.bottombar.data

import android.content.Context
import android.graphics.Color
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.Toast

import kotlinx.coroutines.flow.FlowCollector

import common.CachedResponse
import shared.ClassLookup
import shared.DecodeState
import shared.IndexGuard

class BadgeCollector<T>(
    private val collector: FlowCollector<String>
) : FlowCollector<CachedResponse?> {

    /**
     * A null response or a null text is dropped with no downstream emission and no check; the
     * check runs only after the downstream emit returns.
     */
    override suspend fun emit(value: CachedResponse?) {
        val text = value?.text
        if (text != null) {
            collector.emit(text)
            verifyState()
        }
    }

    // Compares the two values of the stored state and crashes when they differ.
    private fun verifyState() {
        // slowPath runs only when fastPath returns null; if slowPath also returns null because
        // there is no application context, the check ends without comparing.
        val state = fastPath() ?: slowPath() ?: return
        // Entry 1 must be an IntArray holding the expected value and entry 0 one holding the
        // actual value; a different type or an empty array throws here.
        val expected = (state[1] as IntArray)[0]
        val actual = (state[0] as IntArray)[0]
        if (actual != expected) {
            IndexGuard(actual, expected, 4)
            // Unless the IndexGuard constructor throws first, this path cannot finish. actual *
            // (actual - 1) is a product of consecutive integers and so always even, which makes
            // the Toast index -1. For example, with actual 3, values[2] is set and then values[-1]
            // throws; with actual 0, values[-1] already throws on the next line.
            val values = IntArray(actual)
            val last = actual - 1
            values[last] = 1
            Toast.makeText(null, values[actual * last % 2 - 1], 1).show()
        }
    }

    // Returns the stored state, or null when its timestamp is unset or out of date.
    private fun fastPath(): Array<Any?>? {
        // Any exception in this block, including a missing field or method, is replaced by a bare
        // RuntimeException, so its cause is lost.
        try {
            val packedPosition = ExpandableListView.getPackedPositionForGroup(0)
            val holderClass = ClassLookup.lookup(
                (Process.myTid() shr 22) + 16,
                (11524 - packedPosition.compareTo(0L)).toChar(),
                76 - TextUtils.indexOf("", '0', 0)
            ) as Class<*>
            // table[18] supplies all three keys of decodeString; the resulting name selects a
            // static long field, which is read with a null receiver.
            val timestampKey = table[18]
            val timestamp = holderClass.getField(decodeString(timestampKey.toShort(), timestampKey, timestampKey.toInt())).getLong(null)
            // -1 marks an unset timestamp, so slowPath has to build the state.
            if (timestamp == -1L) {
                return null
            }
            // The deadline comparison is strict. With a stored time of 10000, the state is reused
            // while the clock reads at most 11900 and is rebuilt from 11901 on.
            val deadline = timestamp + 1900L
            val clockClassName = arrayOfNulls<Any>(1)
            // decodeChars returns its string through slot 0 of the out array.
            decodeChars(19 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24), true, charArrayOf(), (ViewConfiguration.getLongPressTimeout() shr 16) + 22, Color.red(0) + 243, clockClassName)
            val clockClass = Class.forName(clockClassName[0] as String)
            val elapsedRealtime = SystemClock.elapsedRealtime()
            val clockMethodName = arrayOfNulls<Any>(1)
            decodeChars(3 - Process.getGidForName(""), false, charArrayOf(), elapsedRealtime.compareTo(0L) + 14, 247 - (ViewConfiguration.getLongPressTimeout() shr 16), clockMethodName)
            if (deadline < clockClass.getDeclaredMethod(clockMethodName[0] as String).invoke(null) as Long) {
                return null
            }
        } catch (e: Exception) {
            throw RuntimeException()
        }
        val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
        val holderClass = ClassLookup.lookup(
            16 - Color.blue(0),
            (11524 - (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1)).toChar(),
            AndroidCharacter.getMirror('0').code + 29
        ) as Class<*>
        // After the freshness check, the array is read from the static field named by table[6],
        // the same key slowPath uses when it stores the array.
        val stateKey = table[6]
        return holderClass.getField(decodeString(stateKey.toShort(), stateKey, stateKey.toInt())).get(null) as Array<Any?>
    }

    // Computes the state anew and stores it together with the current time;
    // returns null when no application context is available.
    private fun slowPath(): Array<Any?>? {
        val sourceClassName = arrayOfNulls<Any>(1)
        // A static no-argument method, resolved by decoded names, supplies the Context; only its
        // application context is used.
        decodeChars(KeyEvent.keyCodeFromString("") + 7, true, charArrayOf(), KeyEvent.keyCodeFromString("") + 26, KeyEvent.getDeadChar(0, 0) + 243, sourceClassName)
        val contextSourceClass = Class.forName(sourceClassName[0] as String)
        val contextMethodName = arrayOfNulls<Any>(1)
        decodeChars(11 - (ViewConfiguration.getTouchSlop() shr 8), false, charArrayOf(), 18 - TextUtils.indexOf("", "", 0, 0), (ViewConfiguration.getLongPressTimeout() shr 16) + 250, contextMethodName)
        var context = contextSourceClass.getMethod(contextMethodName[0] as String).invoke(null) as Context?
        context = context?.applicationContext
        if (context == null) return null
        // The check value comes from a static method that takes one Object and is invoked with
        // this collector. Reflective failures are rethrown as their cause, so callers see the
        // underlying exception rather than the reflection wrapper.
        val checkValue = try {
            // Both keys derive from read[5]; classKeyNext is one less, wrapped to a byte.
            val classKey = (-read!![5]).toByte()
            val classKeyNext = (classKey - 1).toByte()
            val checkClassName = arrayOfNulls<Any>(1)
            decodeInto(classKey.toShort(), classKeyNext.toInt(), classKeyNext.toInt(), checkClassName)
            val checkClass = Class.forName(checkClassName[0] as String)
            val methodBase = (seed - 3).toByte()
            val methodKey = (-read!![5]).toByte()
            val checkMethodName = arrayOfNulls<Any>(1)
            decodeInto(methodBase.toShort(), methodKey.toInt(), (methodKey - 1).toByte().toInt(), checkMethodName)
            checkClass.getMethod(checkMethodName[0] as String, Any::class.java).invoke(null, this) as Int
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        // The state comes from a static method taking (Context, int), called with the application
        // context and the check value.
        val state = try {
            val args = arrayOfNulls<Any>(2)
            args[1] = checkValue
            args[0] = context
            val providerClass = ClassLookup.lookup(
                16 - (ViewConfiguration.getEdgeSlop() shr 16),
                (Color.rgb(0, 0, 0) + 16788740).toChar(),
                77 - Color.green(0)
            ) as Class<*>
            val stateKey = table[6]
            providerClass.getMethod(decodeString(stateKey.toShort(), stateKey, stateKey.toInt()), Context::class.java, Int::class.javaPrimitiveType).invoke(null, *args) as Array<Any?>
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        val packedPosition = ExpandableListView.getPackedPositionForGroup(0)
        val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
        val stateHolderClass = ClassLookup.lookup(
            packedPosition.compareTo(0L) + 16,
            (11525 - globalActionKeyTimeout.compareTo(0L)).toChar(),
            View.getDefaultSize(0, 0) + 77
        ) as Class<*>
        val stateKey = table[6]
        // The state is stored before the timestamp is written, so a failure while reading the
        // clock leaves the new state paired with the old timestamp.
        stateHolderClass.getField(decodeString(stateKey.toShort(), stateKey, stateKey.toInt())).set(null, state)
        val now = try {
            val clockClassName = arrayOfNulls<Any>(1)
            decodeChars((ViewConfiguration.getEdgeSlop() shr 16) + 19, true, charArrayOf(), 22 - (ViewConfiguration.getMinimumFlingVelocity() shr 16), SystemClock.currentThreadTimeMillis().compareTo(-1L) + 242, clockClassName)
            val clockClass = Class.forName(clockClassName[0] as String)
            val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
            val clockMethodName = arrayOfNulls<Any>(1)
            decodeChars((if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1) + 4, false, charArrayOf(), (ViewConfiguration.getFadingEdgeLength() shr 16) + 15, 247 - Gravity.getAbsoluteGravity(0, 0), clockMethodName)
            clockClass.getDeclaredMethod(clockMethodName[0] as String).invoke(null) as Long
        } catch (e: Exception) {
            throw RuntimeException()
        }
        val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        val timestampHolderClass = ClassLookup.lookup(
            16 - TextUtils.indexOf("", "", 0),
            (11525 - elapsedRealtimeNanos.compareTo(0L)).toChar(),
            76 - TextUtils.indexOf("", '0')
        ) as Class<*>
        val timestampKey = table[18]
        // Writing this time lets later fastPath calls reuse the stored state until the 1900-unit
        // window has passed.
        timestampHolderClass.getField(decodeString(timestampKey.toShort(), timestampKey, timestampKey.toInt())).set(null, now)
        return state
    }


    companion object {
        /**
         * table feeds decodeString and read feeds decodeInto; each entry plus 2 is the step
         * between consecutive output bytes.
         */
        private val table = byteArrayOf()
        private const val tableSize = 124
        private var read: ByteArray? = byteArrayOf()
        private val seed = 3
        private var key = 1824209884

        /**
         * Builds a string of length chars. Each source char is raised by offset and lowered by a
         * value derived from key. When shift is positive, the array is then rotated left by shift,
         * and when reverse is set it is reversed. source must hold at least length chars, and
         * shift must not exceed length.
         */
        private fun decodeChars(shift: Int, reverse: Boolean, source: CharArray, length: Int, offset: Int, out: Array<Any?>) {
            val decodeState = DecodeState()
            var decoded = CharArray(length)
            decodeState.index = 0
            while (decodeState.index < length) {
                decodeState.temp = source[decodeState.index]
                decoded[decodeState.index] = (decodeState.temp.code + offset).toChar()
                decoded[decodeState.index] = (decoded[decodeState.index].code - (key.toLong() xor 0xD0F40FE36CBB3B4CuL.toLong()).toInt()).toChar()
                decodeState.index++
            }
            if (shift > 0) {
                decodeState.shift = shift
                val copy = CharArray(length)
                System.arraycopy(decoded, 0, copy, 0, length)
                // These two copies rotate left: with shift 2, "abcde" becomes "cdeab".
                System.arraycopy(copy, 0, decoded, length - decodeState.shift, decodeState.shift)
                System.arraycopy(copy, decodeState.shift, decoded, 0, length - decodeState.shift)
            }
            if (reverse) {
                val reversed = CharArray(length)
                decodeState.index = 0
                while (decodeState.index < length) {
                    reversed[decodeState.index] = decoded[length - decodeState.index - 1]
                    decodeState.index++
                }
                decoded = reversed
            }
            out[0] = String(decoded)
        }

        /**
         * Produces 28 + 3 * sizeKey bytes. The first byte is 82 - 17 * valueKey, and each later
         * byte adds table[index] + 2 to the one before, starting at index 4 + 27 * indexKey. The
         * bytes are read as ISO-8859-1, so each byte becomes one char.
         */
        private fun decodeString(sizeKey: Short, valueKey: Byte, indexKey: Int): String {
            val bytes = ByteArray(28 + sizeKey * 3)
            val last = bytes.size - 1
            var index = 4 + 27 * indexKey
            var value = 82 - 17 * valueKey
            var position = 0
            if (table == null) {
                value = last + index + 2
                index++
                position = 0
            }
            while (true) {
                val next = position + 1
                bytes[position] = value.toByte()
                // The loop returns after writing the last byte, so a string of n bytes reads n - 1
                // table entries.
                if (position == last) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                val delta = table[index]
                index++
                value = value + delta + 2
                position = next
            }
        }

        /**
         * Produces 16 - 3 * sizeKey bytes, starting from base + 105 and stepping by read[index] +
         * 2, with the result placed in out[0].
         */
        private fun decodeInto(base: Short, indexKey: Int, sizeKey: Int, out: Array<Any?>) {
            var index = 18 - (indexKey * 15)
            var value = base.toInt() + 105
            val bytes = ByteArray(16 - (sizeKey * 3))
            val last = bytes.size - 1
            var position = 0
            if (read == null) {
                value = last + index + 2
                position = 0
            }
            while (true) {
                // index is incremented before each lookup, so the first step is read from 19 - 15
                // * indexKey.
                index++
                bytes[position] = value.toByte()
                if (position == last) {
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                val delta = read!![index]
                position++
                value = value + delta + 2
            }
        }

    }

}
