/*
 * Forwards the message of each incoming event to a wrapped String collector, but runs a reflective
 * check before every forward. The check reads a stored long mark from a holder class and, when
 * that mark is stale, gets an application Context and calls a static method with it. The resulting
 * array and a new mark are written back to the holder. It then compares the first int of the
 * array's entries 0 and 1, and on a mismatch passes the array to two report methods before
 * throwing. Every name used for these lookups is built at run time by the private companion
 * builders.
 */
package o

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.Toast

import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards the message of each [RetryEvent] to [collector], after checking the two
 * stored result entries against each other.
 */
class RetryCollector<T>(private val collector: FlowCollector<String>) : FlowCollector<Any?> {
    /**
     * Byte tables and keys shared by all instances; the private builders read them by index, so
     * changing a table's contents or length changes every name they build.
     */
    companion object {
        val memberTable: ByteArray = byteArrayOf()
        const val memberTableTag: Int = 86
        val fieldTable: ByteArray = byteArrayOf()
        const val fieldTableTag: Int = 41
        private var nameTable: ByteArray = byteArrayOf()
        const val readMask: Int = 255
        /**
         * Mixed into decodeChars by xor with a fixed 64-bit constant; the low 32 bits of that
         * result are subtracted from each char.
         */
        private var keyMask: Int = 1824209736

        /** Builds a string from [fieldTable]. */
        private fun decodeFieldName(offsetKey: Int, lengthKey: Byte, seedKey: Int): String {
            // The three keys map linearly to a start char, a length and a start index; for example
            // lengthKey 1 gives length 4 and offsetKey 1 gives start index 3. Length must be at
            // least 1, since bytes[0] is written before any length check.
            var next = 114 - seedKey * 49
            val table: ByteArray? = fieldTable
            var length = 31 - lengthKey * 27
            var index = 6 - offsetKey * 3
            val bytes = ByteArray(length)
            var pos: Int
            if (table == null) {
                val fullLength = length
                length = fullLength
                pos = 0
                next = index + fullLength + 2
            } else {
                pos = 0
            }
            // One char is written per pass, and the table is read only between chars, so a name of
            // length n reads n-1 table bytes. Each byte becomes one char under ISO-8859-1.
            while (true) {
                bytes[pos] = next.toByte()
                pos++
                index++
                if (pos == length) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                // The table byte is signed, so negative entries lower the running value; only its
                // low 8 bits are kept when stored.
                next = next + table!![index] + 2
            }
        }

        /** Builds a string from [memberTable]. */
        private fun decodeMemberName(seedKey: Short, offsetKey: Byte, lengthKey: Int): String {
            // decodeMemberName(1, 1, 0) starts at index 4 with length 25 and first value 111.
            // decodeMemberName(0, 0, 1) starts at index 28 with length 20 and first value 73.
            // Together they read table bytes 4 to 27 and 28 to 46.
            var index = 28 - offsetKey * 24
            val table: ByteArray? = memberTable
            val length = 25 - lengthKey * 5
            var next = seedKey * 38 + 73
            val bytes = ByteArray(length)
            val last = length - 1
            var pos: Int
            if (table == null) {
                index++
                next = next + last - 12
                pos = 0
            } else {
                pos = 0
            }
            while (true) {
                bytes[pos] = next.toByte()
                // Returns right after writing the last char, so the table is never read past start
                // + length - 2.
                if (pos == last) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                val delta = table!![index]
                pos++
                index++
                next = next + delta - 12
            }
        }

        /** Shifts [source] by [offset] and the key, rotates it by [shift], optionally reverses it and stores the result in out[0]. */
        private fun decodeChars(shift: Int, reverse: Boolean, source: CharArray, length: Int, offset: Int, out: Array<Any?>) {
            // The rotation is to the left by shift: with length 5 and shift 2, "abcde" becomes
            // "cdeab". A shift above length gives arraycopy a negative length and throws. source
            // must hold at least length chars.
            val state = DecodeState()
            var chars = CharArray(length)
            state.index = 0
            while (true) {
                if (state.index >= length) {
                    break
                }
                state.current = source[state.index]
                chars[state.index] = (state.current.code + offset).toChar()
                // Char arithmetic wraps modulo 65536 through toChar, so any offset and key give a
                // valid char.
                chars[state.index] = (chars[state.index].code - (keyMask.toLong() xor 0xd0f40fe36cbb3b4cUL.toLong()).toInt()).toChar()
                state.index = state.index + 1
            }
            if (shift > 0) {
                state.shift = shift
                val copy = CharArray(length)
                System.arraycopy(chars, 0, copy, 0, length)
                System.arraycopy(copy, 0, chars, length - state.shift, state.shift)
                System.arraycopy(copy, state.shift, chars, 0, length - state.shift)
            }
            if (reverse) {
                val reversed = CharArray(length)
                state.index = 0
                while (true) {
                    if (state.index >= length) {
                        break
                    }
                    reversed[state.index] = chars[((length - state.index) - 1)]
                    state.index = state.index + 1
                }
                chars = reversed
            }
            out[0] = String(chars)
        }

        /** Builds a string from [nameTable] and stores it in out[0]. */
        private fun decodeBytes(start: Short, lengthKey: Short, seed: Byte, out: Array<Any?>) {
            // index is incremented before each read, so the first table byte used is start + 5.
            // For example, start 36 first reads index 41, and lengthKey 1 gives length 16.
            var index = start + 4
            val length = 23 - lengthKey * 7
            val table: ByteArray? = nameTable
            var next = seed + 97
            val bytes = ByteArray(length)
            var pos: Int
            if (table == null) {
                next = index - next - 4
                pos = 0
            } else {
                pos = 0
            }
            while (true) {
                val following = pos + 1
                bytes[pos] = next.toByte()
                index++
                if (following == length) {
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                next = next - table!![index] - 4
                pos = following
            }
        }
    }

    override suspend fun emit(value: Any?) {
        // Every failure inside this block propagates out of emit, so the value is forwarded only
        // when the check finishes or leaves early through return@check.
        run check@{
            // The stored results are reused unless the stored mark is -1 or lies more than 1950 behind the current one.
            val refresh: Boolean = try {
                val uptimeMillis = SystemClock.uptimeMillis()
                val keyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                val keyTimeoutAgain = ViewConfiguration.getGlobalActionKeyTimeout()
                // The sign terms are 1 for a positive uptime and a positive key timeout, giving
                // the arguments 18, char 19694 and 93. The other holder lookups below compute
                // their arguments from this same triple.
                val holder = ClassResolver.resolveClass(
                    (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1) + 17,
                    (19695 - (if (keyTimeout < 0L) -1 else if (keyTimeout == 0L) 0 else 1)).toChar(),
                    94 - (if (keyTimeoutAgain < 0L) -1 else if (keyTimeoutAgain == 0L) 0 else 1)
                ) as Class<*>
                val key = fieldTable[31]
                // The mark field uses fieldTable[31] as both keys and fieldTable[6] as seed; the
                // results field swaps those two bytes, so both are static fields of the same
                // holder.
                val storedMark = holder.getField(decodeFieldName(key.toInt(), key, fieldTable[6].toInt())).getLong(null)
                if (storedMark == -1L) {
                    true
                } else {
                    // A stored mark of 10000 gives 11950, and the results are refreshed only when
                    // the current value exceeds 11950.
                    val nextMark = storedMark + 1950L
                    val markClassName = arrayOfNulls<Any>(1)
                    decodeChars(17 - View.MeasureSpec.getMode(0), true, charArrayOf(), 22 - ExpandableListView.getPackedPositionType(0L), 102 - TextUtils.lastIndexOf("", '0', 0, 0), markClassName)
                    val markClass = Class.forName(markClassName[0] as String)
                    val markMethodName = arrayOfNulls<Any>(1)
                    decodeChars(2 - TextUtils.indexOf("", '0', 0), false, charArrayOf(), 15 - (ViewConfiguration.getEdgeSlop() shr 16), 107 - Color.green(0), markMethodName)
                    nextMark < (markClass.getDeclaredMethod(markMethodName[0] as String).invoke(null) as Long)
                }
            } catch (e: Exception) {
                // Any reflection failure becomes a RuntimeException with no cause, so the original
                // error is not visible to callers.
                throw RuntimeException()
            }
            val results: Array<Any?>
            if (!refresh) {
                // Reuses the array cached by an earlier refresh; the cast fails if that field
                // holds a non-array value.
                val holder = ClassResolver.resolveClass(18 - Drawable.resolveOpacity(0, 0), (Color.argb(0, 0, 0, 0) + 19694).toChar(), 93 - TextUtils.getOffsetAfter("", 0)) as Class<*>
                val table = fieldTable
                val key = table[6]
                results = holder.getField(decodeFieldName(key.toInt(), key, table[31].toInt())).get(null) as Array<Any?>
            } else {
                val contextClassName = arrayOfNulls<Any>(1)
                decodeChars(4 - TextUtils.indexOf("", '0', 0), true, charArrayOf(), TextUtils.getCapsMode("", 0, 0) + 26, TextUtils.lastIndexOf("", '0', 0) + 104, contextClassName)
                val contextClass = Class.forName(contextClassName[0] as String)
                val threadTime = SystemClock.currentThreadTimeMillis()
                val contextMethodName = arrayOfNulls<Any>(1)
                decodeChars(2 - (KeyEvent.getMaxKeyCode() shr 16), false, charArrayOf(), (ViewConfiguration.getJumpTapTimeout() shr 16) + 18, (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1) + 109, contextMethodName)
                var context = contextClass.getMethod(contextMethodName[0] as String).invoke(null) as Context?
                if (context != null) {
                    // Only the application context is passed on, not whatever context the static
                    // method returned.
                    context = context.applicationContext
                }
                if (context == null) {
                    // With no context the check ends here without reading results, and the value
                    // is still forwarded below.
                    return@check
                }
                val instanceCode: Int = try {
                    // The collector itself is the single argument from which the int code is
                    // derived.
                    val codeArgs = arrayOf<Any?>(this)
                    val codeClassName = arrayOfNulls<Any>(1)
                    // readMask and 0x24 is 36, and readMask and 0x15 below is 21, so the class
                    // name and the method name start at different table offsets but share the
                    // length key nameTable[9].
                    decodeBytes((readMask and 0x24).toShort(), nameTable[9].toShort(), (-nameTable[32]).toByte(), codeClassName)
                    val codeClass = Class.forName(codeClassName[0] as String)
                    val codeMethodName = arrayOfNulls<Any>(1)
                    decodeBytes((readMask and 0x15).toShort(), nameTable[9].toShort(), (readMask and 8).toByte(), codeMethodName)
                    codeClass.getMethod(codeMethodName[0] as String, Any::class.java).invoke(null, *codeArgs) as Int
                } catch (e: Throwable) {
                    // Reflective invoke wraps the callee's exception, so rethrowing the cause
                    // surfaces the called method's own error.
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                results = try {
                    // The argument order context, instanceCode, 4 must match the parameter types
                    // built below: a class named from nameTable, then two primitive ints.
                    val checkArgs = arrayOfNulls<Any>(3)
                    checkArgs[2] = 4
                    checkArgs[1] = instanceCode
                    checkArgs[0] = context
                    val checkClass = Class.forName(decodeMemberName(1, 1, 0))
                    val checkMethod = decodeMemberName(0, 0, 1)
                    val parameterTypes = arrayOfNulls<Class<*>>(3)
                    val typeStart = nameTable[7]
                    val typeLength = nameTable[25]
                    val typeName = arrayOfNulls<Any>(1)
                    decodeBytes(typeStart.toShort(), typeLength.toShort(), typeLength, typeName)
                    parameterTypes[0] = Class.forName(typeName[0] as String)
                    parameterTypes[1] = Int::class.javaPrimitiveType
                    parameterTypes[2] = Int::class.javaPrimitiveType
                    checkClass.getMethod(checkMethod, *parameterTypes).invoke(null, *checkArgs) as Array<Any?>
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                val resultHolder = ClassResolver.resolveClass((ViewConfiguration.getMinimumFlingVelocity() shr 16) + 18, (KeyEvent.getDeadChar(0, 0) + 19694).toChar(), 93 - Color.red(0)) as Class<*>
                val resultTable = fieldTable
                val resultKey = resultTable[6]
                // The fresh array is cached before the mark is updated, so the next emit can reuse
                // it instead of calling the check method again.
                resultHolder.getField(decodeFieldName(resultKey.toInt(), resultKey, resultTable[31].toInt())).set(null, results)
                val currentMark: Long = try {
                    val cpuTime = Process.getElapsedCpuTime()
                    val currentClassName = arrayOfNulls<Any>(1)
                    decodeChars(18 - (if (cpuTime < 0L) -1 else if (cpuTime == 0L) 0 else 1), true, charArrayOf(), (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 22, 103 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24), currentClassName)
                    val currentClass = Class.forName(currentClassName[0] as String)
                    val currentMethodName = arrayOfNulls<Any>(1)
                    decodeChars(3 - (ViewConfiguration.getScrollBarFadeDuration() shr 16), false, charArrayOf(), (ViewConfiguration.getScrollDefaultDelay() shr 16) + 15, 107 - View.combineMeasuredStates(0, 0), currentMethodName)
                    currentClass.getDeclaredMethod(currentMethodName[0] as String).invoke(null) as Long
                } catch (e: Exception) {
                    // As above, the cause is dropped; when this throws, the new results are
                    // already stored but the old mark stays.
                    throw RuntimeException()
                }
                val markHolder = ClassResolver.resolveClass(TextUtils.getCapsMode("", 0, 0) + 18, (19694 - (ViewConfiguration.getDoubleTapTimeout() shr 16)).toChar(), 92 - TextUtils.lastIndexOf("", '0', 0, 0)) as Class<*>
                val markTable = fieldTable
                val markKey = markTable[31]
                // Saving the current value as the mark starts a new 1950-unit window during which
                // the cached results are reused.
                markHolder.getField(decodeFieldName(markKey.toInt(), markKey, markTable[6].toInt())).set(null, currentMark)
            }
            // Both entries must be non-empty IntArrays; anything else fails here with a cast or
            // index exception.
            val checkValue = (results[1] as IntArray)[0]
            val currentValue = (results[0] as IntArray)[0]
            // Equal values end the check with no reporting.
            if (currentValue != checkValue) {
                val list: MutableList<Any?> = ArrayList()
                // Each report method gets the whole results array, and their return values are
                // collected in call order.
                val firstReport: Any? = try {
                    val reportArgs = arrayOf<Any?>(results)
                    val minVolume = AudioTrack.getMinVolume()
                    (ClassResolver.resolveClass(34 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1), (11457 - Gravity.getAbsoluteGravity(0, 0)).toChar(), 1133 - MotionEvent.axisFromString("")) as Class<*>)
                        .getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java).invoke(null, *reportArgs)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                list.add(firstReport)
                val secondReport: Any? = try {
                    val reportArgs = arrayOf<Any?>(results)
                    val keyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                    (ClassResolver.resolveClass((if (keyTimeout < 0L) -1 else if (keyTimeout == 0L) 0 else 1) + 33, (11457 - (ViewConfiguration.getTouchSlop() shr 8)).toChar(), KeyEvent.getDeadChar(0, 0) + 1134) as Class<*>)
                        .getMethod("write", Array<Any>::class.java).invoke(null, *reportArgs)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                list.add(secondReport)
                // Unboxing null throws here, so the toast is never shown.
                Toast.makeText(null, currentValue + (null as Int?)!!, 1).show()
            }
        }
        (value as RetryEvent?)?.message?.let {
            // A null value or a null message emits nothing; otherwise the message reaches the
            // wrapped collector, on the caller's coroutine, only after the check.
            collector.emit(it)
        }
    }
}
