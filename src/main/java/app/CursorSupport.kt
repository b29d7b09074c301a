/*
 * CursorSupport binds Kotlin values to SQLite program parameters and copies rows from a SqlCursor
 * into a CursorWindow. CheckedCursorWrapper forwards cursor calls to its delegate, but handing out
 * the wrapped cursor first runs a check. The check reads a stored time stamp and value array from
 * classes found by reflection. It reuses the array while the stamp is fresh; otherwise it rebuilds
 * the array from an application Context and a helper call given this wrapper, then stores the
 * array and the current time back. Names for those lookups come from three private decoders
 * working on companion data and a key.
 */
package app

import android.content.Context
import android.database.Cursor
import android.database.CursorWindow
import android.database.CursorWrapper
import android.graphics.Color
import android.graphics.ImageFormat
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.Toast
import net.sqlcipher.database.SQLiteProgram

object CursorSupport {
    init {
        arrayOfNulls<String>(1)[0] = "count(*)"
    }

    @JvmStatic
    fun bindValue(program: SQLiteProgram, index: Int, value: Any?) {
        when (value) {
            null -> program.bindNull(index)
            is Double, is Float -> program.bindDouble(index, (value as Number).toDouble())
            is Number -> program.bindLong(index, value.toLong())
            is Boolean -> program.bindLong(index, if (value) 1L else 0L)
            is ByteArray -> program.bindBlob(index, value)
            else -> program.bindString(index, value.toString())
        }
    }

    /**
     * Copies rows from startPos onward until the window refuses a new row or the cursor runs out.
     * The caller's cursor position is put back afterwards.
     */
    @JvmStatic
    fun fillWindow(
        cursor: SqlCursor,
        startPos: Int,
        window: CursorWindow
    ) {
        // An out-of-range start returns before the window is touched. For example, with 10 rows a
        // startPos of 10 leaves the window as it was.
        if (startPos < 0 || startPos >= cursor.count) {
            return
        }
        val oldPos = cursor.position
        val numColumns = cursor.columnCount
        // The window is cleared and given its start and column count before allocRow. Rows from an
        // earlier fill therefore never mix with this one.
        window.clear()
        window.startPosition = startPos
        window.setNumColumns(numColumns)
        // If the move fails, the window stays empty but keeps the new start position and column
        // count.
        if (cursor.moveToPosition(startPos)) {
            // row is an absolute cursor position, matching the startPosition set above, which is
            // how the window's put methods count rows.
            var row = startPos
            do {
                if (!window.allocRow()) {
                    break
                }
                for (i in 0 until numColumns) {
                    // Any type code other than null, integer, float or blob falls into the else
                    // branch and is read as a string.
                    val type = cursor.getType(i)
                    val success = when (type) {
                        Cursor.FIELD_TYPE_NULL -> window.putNull(row, i)
                        Cursor.FIELD_TYPE_INTEGER -> window.putLong(cursor.getLong(i), row, i)
                        Cursor.FIELD_TYPE_FLOAT -> window.putDouble(cursor.getDouble(i), row, i)
                        Cursor.FIELD_TYPE_BLOB -> {
                            val value = cursor.getBlob(i)
                            // A null blob or string is written as a null cell, so every column of
                            // the row gets a value.
                            if (value != null) window.putBlob(value, row, i) else window.putNull(row, i)
                        }
                        else -> {
                            val value = cursor.getString(i)
                            if (value != null) window.putString(value, row, i) else window.putNull(
                                row,
                                i
                            )
                        }
                    }
                    if (!success) {
                        // freeLastRow drops the partly written row. The break ends only the column
                        // loop, so the do-while still advances row and the cursor.
                        window.freeLastRow()
                        break
                    }
                }
                row++
            } while (cursor.moveToNext())
        }
        // Restores the position saved at entry, because the loop above moved the cursor.
        cursor.moveToPosition(oldPos)
    }
}

/**
 * Wraps a SqlCursor and passes calls through CursorWrapper. Only getWrappedCursor runs the check
 * in verifiedDelegate.
 */
open class CheckedCursorWrapper(
    private val delegate: SqlCursor
) : CursorWrapper(delegate), SqlCursor {
    /**
     * Each call repeats the whole check before the delegate is returned.
     */
    override fun getWrappedCursor(): Cursor = verifiedDelegate()

    /**
     * Reads the column type straight from the delegate, without the check.
     */
    override fun getType(columnIndex: Int): Int {
        return delegate.getType(columnIndex)
    }

    /**
     * Takes the value array either from a stored field, when the stored time is fresh, or by
     * rebuilding and storing it. It then compares the first ints of two entries of that array.
     */
    private fun verifiedDelegate(): SqlCursor {
        val values: Array<Any?>
        // The stored values are reused while the stored time stamp plus 1950 is not behind the clock value
        val isFresh = try {
            val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
            val stateClass = ClassResolver.resolve(
                (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1) + 16,
                (11524 - TextUtils.getOffsetAfter("", 0)).toChar(),
                76 - ExpandableListView.getPackedPositionChild(0L)
            ) as Class<*>
            val timeKey = MEMBER_NAME_DATA[6]
            val storedTime = stateClass.getField(decodeMemberName(timeKey.toShort(), timeKey, timeKey)).getLong(null)
            // A stored time of -1 counts as never stored, which forces the rebuild path.
            if (storedTime == -1L) {
                false
            } else {
                val expiry = storedTime + 1950L
                val minVolume = AudioTrack.getMinVolume()
                val clockClassName = arrayOfNulls<Any>(1)
                decodeCharName(
                    6 - (ViewConfiguration.getFadingEdgeLength() shr 16),
                    true,
                    charArrayOf(),
                    22 - (ViewConfiguration.getEdgeSlop() shr 16),
                    (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 195,
                    clockClassName
                )
                val clockClass = Class.forName(clockClassName[0] as String)
                val otherMinVolume = AudioTrack.getMinVolume()
                val clockMethodName = arrayOfNulls<Any>(1)
                decodeCharName(
                    ImageFormat.getBitsPerPixel(0) + 9,
                    true,
                    charArrayOf(),
                    15 - (Process.myTid() shr 22),
                    (if (otherMinVolume > 0.0f) 1 else if (otherMinVolume == 0.0f) 0 else -1) + 199,
                    clockMethodName
                )
                // Fresh means the expiry is not behind the long returned by a static no-argument
                // method, found by decoded class and method names.
                expiry >= clockClass.getDeclaredMethod(clockMethodName[0] as String).invoke(null) as Long
            }
        } catch (e: Exception) {
            throw RuntimeException()
        }
        // On the fresh path the stored array is reused as it is, with no helper call and no store.
        if (isFresh) {
            val packedChild = ExpandableListView.getPackedPositionForChild(0, 0)
            val stateClass = ClassResolver.resolve(
                TextUtils.getOffsetAfter("", 0) + 16,
                ((if (packedChild < 0L) -1 else if (packedChild == 0L) 0 else 1) + 11525).toChar(),
                (ViewConfiguration.getEdgeSlop() shr 16) + 77
            ) as Class<*>
            val valuesKey = (-MEMBER_NAME_DATA[18]).toByte()
            values = stateClass.getField(decodeMemberName(valuesKey.toShort(), valuesKey, valuesKey))
                .get(null) as Array<Any?>
        } else {
            val packedGroup = ExpandableListView.getPackedPositionForGroup(0)
            val appClassName = arrayOfNulls<Any>(1)
            decodeCharName(
                20 - (if (packedGroup < 0L) -1 else if (packedGroup == 0L) 0 else 1),
                true,
                charArrayOf(),
                (ViewConfiguration.getFadingEdgeLength() shr 16) + 26,
                (ViewConfiguration.getEdgeSlop() shr 16) + 195,
                appClassName
            )
            val appClass = Class.forName(appClassName[0] as String)
            val appMethodName = arrayOfNulls<Any>(1)
            decodeCharName(
                16 - View.MeasureSpec.makeMeasureSpec(0, 0),
                true,
                charArrayOf(),
                18 - (ViewConfiguration.getTapTimeout() shr 16),
                TextUtils.getOffsetAfter("", 0) + 202,
                appMethodName
            )
            // The Context comes from a static no-argument method and is narrowed to its
            // application Context.
            var context = appClass.getMethod(appMethodName[0] as String).invoke(null) as Context?

            if (context != null) {
                context = context.applicationContext
            }

            // Without a Context, the delegate is returned at once. Nothing is rebuilt, stored or
            // compared.
            if (context == null) {
                return delegate
            }

            val token = try {
                val args = arrayOf<Any?>(this)
                val classKey = (byteNameData[5] + 1).toByte()
                val helperClassName = arrayOfNulls<Any>(1)
                decodeByteName(14, classKey, classKey.toShort(), helperClassName)
                val helperClass = Class.forName(helperClassName[0] as String)
                val methodKey = byteNameData[5]
                val methodSeed = (-byteNameData[5]).toByte()
                val helperMethodName = arrayOfNulls<Any>(1)
                decodeByteName(methodKey.toInt(), (methodKey + 1).toByte(), methodSeed.toShort(), helperMethodName)
                // The helper receives this wrapper as its only argument and returns an Int token.
                // Failures are rethrown as their cause, so the reflection wrapper exception is
                // removed.
                helperClass.getMethod(helperMethodName[0] as String, Any::class.java).invoke(null, *args) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }

            values = try {
                val args = arrayOfNulls<Any>(2)
                args[1] = token
                args[0] = context
                val floatValue = TypedValue.complexToFloat(0)
                val stateClass = ClassResolver.resolve(
                    (if (floatValue > 0.0f) 1 else if (floatValue == 0.0f) 0 else -1) + 16,
                    (11524 - View.MeasureSpec.getMode(0)).toChar(),
                    View.MeasureSpec.makeMeasureSpec(0, 0) + 77
                ) as Class<*>
                val methodKey = (-MEMBER_NAME_DATA[18]).toByte()
                // The array is built by a static method that takes the Context and the token, in
                // that order, matching args[0] and args[1].
                stateClass.getMethod(
                    decodeMemberName(methodKey.toShort(), methodKey, methodKey),
                    Context::class.java, Int::class.javaPrimitiveType
                ).invoke(null, *args) as Array<Any?>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }

            val clockNanos = SystemClock.elapsedRealtimeNanos()
            val valuesClass = ClassResolver.resolve(
                16 - (ViewConfiguration.getKeyRepeatTimeout() shr 16),
                ((if (clockNanos < 0L) -1 else if (clockNanos == 0L) 0 else 1) + 11523).toChar(),
                77 - Color.argb(0, 0, 0, 0)
            ) as Class<*>
            val valuesKey = (-MEMBER_NAME_DATA[18]).toByte()
            // Stores the new array in the field that the fresh path reads on later calls.
            valuesClass.getField(decodeMemberName(valuesKey.toShort(), valuesKey, valuesKey)).set(null, values)

            val now = try {
                val minVolume = AudioTrack.getMinVolume()
                val clockClassName = arrayOfNulls<Any>(1)
                decodeCharName(
                    (ViewConfiguration.getDoubleTapTimeout() shr 16) + 6,
                    true,
                    charArrayOf(),
                    TextUtils.getOffsetBefore("", 0) + 22,
                    (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 195,
                    clockClassName
                )
                val clockClass = Class.forName(clockClassName[0] as String)
                val clockMethodName = arrayOfNulls<Any>(1)
                decodeCharName(
                    8 - (Process.myTid() shr 22),
                    true,
                    charArrayOf(),
                    15 - (Process.myPid() shr 22),
                    Gravity.getAbsoluteGravity(0, 0) + 199,
                    clockMethodName
                )
                // The same kind of clock lookup as the freshness test. Its value becomes the new
                // stored time.
                clockClass.getDeclaredMethod(clockMethodName[0] as String).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val timeClass = ClassResolver.resolve(
                View.MeasureSpec.makeMeasureSpec(0, 0) + 16,
                (11523 - Process.getGidForName("")).toChar(),
                View.MeasureSpec.getMode(0) + 77
            ) as Class<*>
            val timeKey = MEMBER_NAME_DATA[6]
            // Storing the time after the array means a later call only sees a fresh stamp once the
            // array is in place.
            timeClass.getField(decodeMemberName(timeKey.toShort(), timeKey, timeKey)).set(null, now)
        }
        // Both entries must be IntArrays with at least one element. The first int of each is
        // compared.
        val expected = (values[1] as IntArray)[0]
        val actual = (values[0] as IntArray)[0]
        if (actual != expected) {
            // A MismatchReport is created with the actual value, the expected value and 4.
            MismatchReport(actual, expected, 4)
            // Always fails with an out-of-range index
            val flags = IntArray(actual)
            val last = actual - 1
            flags[last] = 1
            Toast.makeText(null, flags[actual * last % 2 - 1], 1).show()
        }
        // Reached with the same delegate whether the array was reused or rebuilt.
        return delegate
    }

    companion object {
        /**
         * Source bytes for decodeMemberName. Every member name read or written by reflection above
         * comes through it.
         */
        @JvmField
        val MEMBER_NAME_DATA = byteArrayOf()

        @JvmField
        val MEMBER_NAME_CODE = 140

        /**
         * Source bytes for decodeByteName, which names the helper class and method.
         */
        private var byteNameData = byteArrayOf()

        @JvmField
        val BYTE_NAME_CODE = 152

        /**
         * Key used by decodeCharName. A value derived from it is subtracted from every decoded
         * character.
         */
        private var charKey = 1824209708

        // Decodes a name from the given characters, optionally rotated by shift and reversed
        private fun decodeCharName(
            shift: Int,
            reverse: Boolean,
            data: CharArray,
            length: Int,
            offset: Int,
            out: Array<Any?>
        ) {
            // Each character is data plus offset minus the key-derived amount, with Char
            // arithmetic wrapping at 16 bits. length must not exceed data.size, and shift must not
            // exceed length.
            val state = CharDecodeState()
            var chars = CharArray(length)
            state.index = 0
            while (state.index < length) {
                state.current = data[state.index]
                chars[state.index] = state.current + offset
                chars[state.index] -= (charKey.toLong() xor 0xd0f40fe36cbb3b4cUL.toLong()).toInt()
                state.index++
            }
            if (shift > 0) {
                state.shift = shift
                val copy = CharArray(length)
                System.arraycopy(chars, 0, copy, 0, length)
                // Rotates left by shift. For example, "abcde" with shift 2 copies "ab" to the end
                // and "cde" to the front, giving "cdeab".
                System.arraycopy(copy, 0, chars, length - state.shift, state.shift)
                System.arraycopy(copy, state.shift, chars, 0, length - state.shift)
            }
            if (reverse) {
                val reversed = CharArray(length)
                state.index = 0
                while (state.index < length) {
                    // Reversal follows the rotation, so the example becomes "baedc".
                    reversed[state.index] = chars[length - state.index - 1]
                    state.index++
                }
                chars = reversed
            }
            out[0] = String(chars)
        }

        // Decodes a member name from MEMBER_NAME_DATA
        private fun decodeMemberName(start: Short, seed: Byte, size: Byte): String {
            val data: ByteArray? = MEMBER_NAME_DATA
            // Reads from index 31 - start*27 and yields 31 - size*3 bytes, so a size of 10 gives a
            // one-character name. The first byte is seed*17+65.
            var position = 31 - start * 27
            val length = 31 - size * 3
            var value = seed * 17 + 65
            val bytes = ByteArray(length)
            var count: Int
            if (data == null) {
                val next = value + -position
                position++
                value = next + 2
                count = 0
            } else {
                count = 0
            }
            while (true) {
                val next = count + 1
                bytes[count] = value.toByte()
                if (next == length) {
                    // Bytes map one-to-one to characters in ISO-8859-1, after each value is cut to
                    // a byte.
                    return String(bytes, Charsets.ISO_8859_1)
                }
                // Each later byte is the previous value minus the next data byte plus 2. For
                // example, 65 followed by a data byte of 3 gives 64.
                val delta = data!![position]
                position++
                value = value + -delta + 2
                count = next
            }
        }

        // Decodes a name from byteNameData
        private fun decodeByteName(start: Int, size: Byte, seed: Short, out: Array<Any?>) {
            // The first byte is 106 - seed. The length is 16 - size*4, so size 3 gives four bytes.
            var value = 106 - seed
            var position = start + 4
            val data: ByteArray? = byteNameData
            val length = 16 - size * 4
            val bytes = ByteArray(length)
            var count: Int
            if (data == null) {
                count = 0
                value = value + length + 2
            } else {
                count = 0
            }
            while (true) {
                val next = count + 1
                bytes[count] = value.toByte()
                // position moves before each read, so the first data byte used is at start+5.
                position++
                if (next == length) {
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                val delta = data!![position]
                count = next
                // Each later byte is the previous value plus the data byte plus 2, cut to a byte
                // when stored.
                value = value + delta + 2
            }
        }
    }
}
