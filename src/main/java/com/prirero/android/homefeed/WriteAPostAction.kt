/*
 * Runs when the write-a-post entry is tapped, and logs the action only after checking a cached
 * pair of check values held in static fields of a class resolved through ReflectionHelper. Class,
 * field and method names are built at runtime by the companion's decode helpers from byte and char
 * tables. When the stored timestamp is missing or past its window, two reflective static calls
 * produce a fresh results array. That array is written back before the new timestamp is, and then
 * the two check values in it are compared.
 */
package com.prirero.android.homefeed

import android.graphics.Color
import android.media.AudioTrack
import android.os.Process
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.actions.NavigationBarAction
import common.DecodeState
import common.ReflectionHelper

/**
 * Handles the write-a-post action from the home feed
 */
internal class WriteAPostAction(
    private val fragment: HomeFeedComposeFragment,
    private val action: NavigationBarAction
) : () -> Unit {

    override fun invoke() {
        // Passed to decodeName when the timestamp field's name is built, both for the read here
        // and for the write at the end of the refresh, so both calls get the same name.
        val nameOffset: Byte = 48
        // The check result is cached together with a timestamp and recomputed once that has expired
        val expired: Boolean = try {
            val holder = ReflectionHelper.resolveClass(
                MotionEvent.axisFromString("") + 17,
                (11524 - TextUtils.getOffsetAfter("", 0)).toChar(),
                77 - (ViewConfiguration.getJumpTapTimeout() shr 16)
            ) as Class<*>
            val first = FIELD_NAME_DATA[48]
            // getLong(null) reads a static long, so the resolved field must be static and of a
            // long-compatible type.
            val timestamp = holder.getField(
                decodeName(first, nameOffset.toShort(), (NAME_BASE - 2).toByte().toShort())
            ).getLong(null)
            // A value of -1 marks a timestamp that was never written, which forces a refresh.
            if (timestamp == -1L) {
                true
            } else {
                // The cached values stay valid for 1998 units of the clock method's result; for
                // example, a stored 10000 counts as expired once the clock reports more than
                // 11998.
                val expiry = timestamp + 1998L
                val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                val maxVolume = AudioTrack.getMaxVolume()
                val classNameOut = arrayOfNulls<Any>(1)
                // decodeChars returns nothing and puts its string in the single slot of the passed
                // array, so the class name is read back from classNameOut[0].
                decodeChars(
                    zoomControlsTimeout.compareTo(0L) + 14,
                    false,
                    charArrayOf(),
                    23 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1),
                    132 - Color.argb(0, 0, 0, 0),
                    classNameOut
                )
                val clock = Class.forName(classNameOut[0] as String)
                val methodOut = arrayOfNulls<Any>(1)
                decodeChars(
                    10 - (ViewConfiguration.getScrollDefaultDelay() shr 16),
                    false,
                    charArrayOf(),
                    15 - Color.argb(0, 0, 0, 0),
                    ViewConfiguration.getZoomControlsTimeout().compareTo(0L) + 135,
                    methodOut
                )
                // Only a clock value strictly greater than expiry counts as expired, so equality
                // still counts as fresh. getDeclaredMethod looks up a method with no parameters,
                // and invoke(null) requires it to be static.
                expiry < (clock.getDeclaredMethod(methodOut[0] as String).invoke(null) as Long)
            }
        } catch (e: Exception) {
            // Any failure in the lookup or the clock read is rethrown as a bare RuntimeException,
            // so the original message and cause are lost.
            throw RuntimeException()
        }

        val results: Array<*>
        if (!expired) {
            // Fresh path: reuses the array stored by the last refresh without running the check
            // again.
            val holder = ReflectionHelper.resolveClass(
                (Process.myPid() shr 22) + 16,
                (KeyEvent.getDeadChar(0, 0) + 11524).toChar(),
                77 - View.resolveSizeAndState(0, 0, 0)
            ) as Class<*>
            val base = NAME_BASE.toByte()
            val second = FIELD_NAME_DATA[32]
            // The cast to a non-null Array fails if the field holds null or a non-array value.
            results = holder.getField(
                decodeName(base, second.toShort(), (second.toInt() and 0x1a).toByte().toShort())
            ).get(null) as Array<*>
        } else {
            // Stale path: a static method resolved by decoded names turns this action instance
            // into an Int, and that Int feeds the next call.
            val checkValue = try {
                val args = arrayOf<Any?>(this)
                val first = classNameData[5]
                val second = (first - 1).toByte()
                val classNameOut = arrayOfNulls<Any>(1)
                decodeClassName(
                    first.toShort(),
                    second.toShort(),
                    (second.toInt() or 0xe).toByte().toShort(),
                    classNameOut
                )
                val checker = Class.forName(classNameOut[0] as String)
                val start = (classNameData[5] - 1).toByte()
                val end = (-classNameData[5]).toByte()
                val methodOut = arrayOfNulls<Any>(1)
                decodeClassName(start.toShort(), start.toShort(), end.toShort(), methodOut)
                // getMethod with Any::class.java matches only a public method declared with a
                // single Object parameter.
                checker.getMethod(methodOut[0] as String, Any::class.java).invoke(null, *args) as Int
            } catch (e: Throwable) {
                // Reflection wraps exceptions thrown by the invoked method in
                // InvocationTargetException; rethrowing the cause surfaces the original exception,
                // and e itself is rethrown when there is no cause.
                throw e.cause ?: e
            }
            // A second static method, declared with a primitive int parameter, turns the check
            // value into the array that becomes the new cached results.
            results = try {
                val args = arrayOf<Any?>(checkValue)
                val classIndex = 16 - Color.red(0)
                val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                (ReflectionHelper.resolveClass(
                    classIndex,
                    (11525 - globalActionKeyTimeout.compareTo(0L)).toChar(),
                    77 - (ViewConfiguration.getScrollBarSize() shr 8)
                ) as Class<*>)
                    .getMethod(
                        decodeName(
                            (NAME_BASE - 2).toByte(),
                            FIELD_NAME_DATA[14].toShort(),
                            FIELD_NAME_DATA[5].toShort()
                        ),
                        Int::class.java
                    )
                    .invoke(null, *args) as Array<*>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val holder = ReflectionHelper.resolveClass(
                16 - (ViewConfiguration.getScrollBarFadeDuration() shr 16),
                (Color.argb(0, 0, 0, 0) + 11524).toChar(),
                77 - (ViewConfiguration.getWindowTouchSlop() shr 8)
            ) as Class<*>
            val base = NAME_BASE.toByte()
            val second = FIELD_NAME_DATA[32]
            // Stores the fresh array in the same field the fresh path reads, before any new
            // timestamp is written.
            holder.getField(
                decodeName(base, second.toShort(), (second.toInt() and 0x1a).toByte().toShort())
            ).set(null, results)
            // Reads the clock the same way the expiry check does, so the 1998 window starts after
            // the refresh has finished.
            val now: Long = try {
                val classNameOut = arrayOfNulls<Any>(1)
                decodeChars(
                    Color.blue(0) + 15,
                    false,
                    charArrayOf(),
                    (ViewConfiguration.getScrollBarSize() shr 8) + 22,
                    180 - AndroidCharacter.getMirror('0').code,
                    classNameOut
                )
                val clock = Class.forName(classNameOut[0] as String)
                val methodOut = arrayOfNulls<Any>(1)
                decodeChars(
                    10 - TextUtils.getTrimmedLength(""),
                    false,
                    charArrayOf(),
                    TextUtils.getOffsetBefore("", 0) + 15,
                    TextUtils.getCapsMode("", 0, 0) + 136,
                    methodOut
                )
                clock.getDeclaredMethod(methodOut[0] as String).invoke(null) as Long
            } catch (e: Exception) {
                // The array is already stored at this point, so a failure here leaves the old,
                // expired timestamp and the next call refreshes again.
                throw RuntimeException()
            }
            (ReflectionHelper.resolveClass(
                (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 16,
                (11524 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)).toChar(),
                TextUtils.indexOf("", '0', 0, 0) + 78
            ) as Class<*>)
                .getField(decodeName(FIELD_NAME_DATA[48], nameOffset.toShort(), (NAME_BASE - 2).toByte().toShort()))
                .set(null, now)
        }

        // Aborts when the two check values differ
        val expected = (results[1] as IntArray)[0]
        // Only the first element of each IntArray is compared. The results array must hold
        // IntArrays at indexes 0 and 1 and a String or null at index 2, or the casts throw.
        val actual = (results[0] as IntArray)[0]
        if (actual != expected) {
            ArrayList<String?>().add(results[2] as String?)
            // The exception message carries the value computed at index 0.
            throw RuntimeException(actual.toString())
        }

        // Reached only after the check passes; action must also be an AppScriptInfo, or the cast
        // throws ClassCastException.
        fragment.viewModel.logAction(
            "write_a_post",
            "write_a_post",
            action as AppScriptInfo
        )
    }

    companion object {
        /**
         * Byte table read by decodeName; each entry adds its value minus 16 to the running byte.
         */
        @JvmField
        val FIELD_NAME_DATA = byteArrayOf()

        /**
         * Used directly, or minus 2, as the base byte that decodeName starts each name from.
         */
        @JvmField
        val NAME_BASE = 2

        @JvmField
        val INTEGRITY_SEED = 242

        /**
         * Byte table read by decodeClassName; each entry is subtracted from the running byte.
         */
        private var classNameData = byteArrayOf()
        /**
         * Combined by xor with a fixed long, and the low 32 bits of that result are subtracted
         * from every char in decodeChars.
         */
        private var charKey = 1824209773

        /**
         * Builds a string of length chars, each being the source char plus offset minus the
         * charKey term. The chars are then rotated left by shift and reversed if asked; for
         * example "abcde" with shift 2 becomes "cdeab".
         */
        private fun decodeChars(
            shift: Int,
            reverse: Boolean,
            source: CharArray,
            length: Int,
            offset: Int,
            out: Array<Any?>
        ) {
            val state = DecodeState()
            var chars = CharArray(length)
            state.index = 0
            while (state.index < length) {
                state.current = source[state.index]
                chars[state.index] = (state.current.code + offset).toChar()
                chars[state.index] =
                    (chars[state.index].code - (charKey.toLong() xor -0x2f0bf01c9344c4b4L).toInt()).toChar()
                state.index++
            }
            // Moves the first shift chars to the end through a copy; a shift larger than length
            // makes arraycopy throw.
            if (shift > 0) {
                state.shift = shift
                val copy = CharArray(length)
                System.arraycopy(chars, 0, copy, 0, length)
                System.arraycopy(copy, 0, chars, length - state.shift, state.shift)
                System.arraycopy(copy, state.shift, chars, 0, length - state.shift)
            }
            // Reversal runs after the rotation, so the two steps are not interchangeable.
            if (reverse) {
                val reversed = CharArray(length)
                state.index = 0
                while (state.index < length) {
                    reversed[state.index] = chars[length - state.index - 1]
                    state.index++
                }
                chars = reversed
            }
            out[0] = String(chars)
        }

        /**
         * Produces size + 5 bytes: the first is base * 2 + 73, and each later one adds
         * data[position] - 16 to the previous. Position starts at start + 5, so size 0 gives five
         * bytes built from data[start+5] through data[start+8].
         */
        private fun decodeName(base: Byte, start: Short, size: Short): String {
            var position = start + 4
            var value = base * 2 + 73
            val data: ByteArray? = FIELD_NAME_DATA
            val length = size + 5
            val bytes = ByteArray(length)
            var index: Int
            if (data == null) {
                value = position + value - 16
                index = 0
            } else {
                index = 0
            }
            while (true) {
                position++
                bytes[index] = value.toByte()
                if (++index == length) {
                    // ISO-8859-1 maps each byte to the char with the same value, with negative
                    // bytes becoming 128 to 255, so every byte yields exactly one char.
                    return String(bytes, Charsets.ISO_8859_1)
                }
                value = value + data!![position] - 16
            }
        }

        /**
         * Produces 16 - sizeKey * 3 bytes: the first is base + 105, and each later one subtracts
         * data[position] and adds 2. For example, sizeKey 2 gives ten bytes built from
         * data[start+5] through data[start+13], while sizeKey 6 or more gives a negative size and
         * fails.
         */
        private fun decodeClassName(base: Short, sizeKey: Short, start: Short, out: Array<Any?>) {
            val data: ByteArray? = classNameData
            var position = start + 4
            val length = 16 - sizeKey * 3
            var value = base + 105
            val bytes = ByteArray(length)
            val last = length - 1
            var index: Int
            if (data == null) {
                value = value - position + 2
                index = 0
            } else {
                index = 0
            }
            while (true) {
                bytes[index] = value.toByte()
                val next = index + 1
                // The check runs before position advances, so no table entry is read after the
                // last byte.
                if (index == last) {
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                position++
                value = value - data!![position] + 2
                index = next
            }
        }
    }
}
