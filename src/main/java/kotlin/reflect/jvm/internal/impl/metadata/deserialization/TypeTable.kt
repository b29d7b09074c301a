/*
 * Holds a table of protobuf types and makes every entry from index firstNullable onward nullable.
 * Each lookup through get first runs a check against static state reached by reflection. It reads
 * a long timestamp field. If the timestamp is -1 or too old, it builds a new two-slot state array,
 * stores it in a static field and records the current clock value. The two slots are then
 * compared, and a mismatch throws instead of returning the type. The companion helpers build the
 * reflected member names from the data and encoded tables.
 */
package kotlin.reflect.jvm.internal.impl.metadata.deserialization

import android.graphics.Color
import android.graphics.PointF
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import integrity.ChecksumMismatch
import integrity.ClassResolver
import integrity.IndexHolder

/**
 * The protobuf table is only read during construction and is not kept.
 */
class TypeTable(table: ProtoBuf.TypeTable) {
    /**
     * Indexed directly by get, after the nullability marking below.
     */
    private val types: List<ProtoBuf.Type>

    init {
        // Example: with five types and firstNullable 3, entries 3 and 4 are rebuilt with the
        // nullable flag set and entries 0 to 2 are kept as they are. Without firstNullable, the
        // list is used unchanged.
        var typeList: List<ProtoBuf.Type> = table.typeList
        if (table.hasFirstNullable()) {
            val firstNullable = table.firstNullable
            typeList = table.typeList.mapIndexed { i, type -> if (i >= firstNullable) type.toBuilder().setNullable(true).build() else type }
        }
        types = typeList
    }

    /**
     * Returns the type at [i] after comparing the two values of a shared check state.
     * The state is recomputed and stored again when its timestamp is unset or stale.
     */
    operator fun get(i: Int): ProtoBuf.Type {
        // decryptString returns s + 5 characters, so this gives a 28-character field name. The
        // same arguments are used when the timestamp is read here and when it is written back
        // below.
        val stampNameLength: Byte = 23
        val upToDate: Boolean = try {
            val selector = 3 - TextUtils.getTrimmedLength("")
            val length = PointF.length(0.0f, 0.0f)
            val holder = ClassResolver.resolve(
                selector,
                (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1).toChar(),
                KeyEvent.normalizeMetaState(0) + 65
            ) as Class<*>
            // The field is static, so getLong takes null as its receiver.
            val stamp = holder.getField(decryptString(stampNameLength.toShort(), data[51], data[0].toShort())).getLong(null)
            // A stamp of -1 forces the state to be rebuilt.
            if (stamp == -1L) {
                false
            } else {
                val classParams = intArrayOf()
                val classFlags = byteArrayOf()
                val className = arrayOfNulls<Any>(1)
                // decodeChars returns its result through the one-element out array instead of a
                // return value.
                decodeChars(false, classParams, classFlags, className)
                val clock = Class.forName(className[0] as String)
                val methodParams = intArrayOf()
                val methodFlags = byteArrayOf()
                val methodName = arrayOfNulls<Any>(1)
                decodeChars(false, methodParams, methodFlags, methodName)
                // The state counts as up to date while the current clock value is at most the
                // stamp plus 1911. For example, a stamp of 1000 stays valid until the clock passes
                // 2911.
                stamp + 1911L >= (clock.getDeclaredMethod(methodName[0] as String).invoke(null) as Long)
            }
        } catch (e: Exception) {
            // Any failure while reading the stamp or the clock is turned into a RuntimeException
            // with no message or cause.
            throw RuntimeException()
        }

        val state: Array<Any?>
        if (upToDate) {
            val selector = 2 - TextUtils.indexOf("", '0', 0)
            val length = PointF.length(0.0f, 0.0f)
            val holder = ClassResolver.resolve(
                selector,
                (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1).toChar(),
                View.combineMeasuredStates(0, 0) + 65
            ) as Class<*>
            // Reads the shared state array from the same static field that the rebuild branch
            // writes.
            state = holder.getField(decryptString(data[8].toShort(), (data[14] - 1).toByte(), (-data[4]).toByte().toShort())).get(null) as Array<Any?>
        } else {
            val instance: Any
            try {
                val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                val elapsedRealtime = SystemClock.elapsedRealtime()
                // Creates the instance through its no-argument constructor, which must therefore
                // exist and be accessible.
                instance = (ClassResolver.resolve(
                    27 - (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1),
                    ((if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1) - 1).toChar(),
                    111 - (ViewConfiguration.getDoubleTapTimeout() shr 16)
                ) as Class<*>).getDeclaredConstructor().newInstance()
            } catch (e: Throwable) {
                // Reflection wraps errors thrown by the constructor. Rethrowing the cause lets
                // callers see the original exception rather than the wrapper.
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }

            val checksum: Int
            try {
                val args = arrayOf<Any?>(instance)
                val selector = 2 - TextUtils.indexOf("", '0')
                val elapsedRealtime = SystemClock.elapsedRealtime()
                val complexToFloat = TypedValue.complexToFloat(0)
                // The checksum comes from a static method that takes the new instance as its only
                // argument.
                checksum = (ClassResolver.resolve(
                    selector,
                    ((if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1) - 1).toChar(),
                    (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1) + 65
                ) as Class<*>)
                    .getMethod(
                        decryptString((data[14] - 1).toByte().toShort(), data[0], (data[14] - 1).toByte().toShort()),
                        ClassResolver.resolve(
                            9 - TextUtils.getOffsetAfter("", 0),
                            AndroidCharacter.getMirror('0') - 48,
                            (ViewConfiguration.getPressedStateDuration() shr 16) + 68
                        ) as Class<*>
                    ).invoke(null, *args) as Int
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }

            // Slot 0 holds the actual value and slot 1 the expected one, each boxed in a
            // one-element IntArray. Right after a rebuild, the comparison below passes only if the
            // checksum is 0.
            state = arrayOf<Any?>(IntArray(1), IntArray(1))
            (state[0] as IntArray)[0] = 0
            (state[1] as IntArray)[0] = checksum
            val complexToFloat = TypedValue.complexToFloat(0)
            val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
            val holder = ClassResolver.resolve(
                (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1) + 3,
                (if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1).toChar(),
                65 - View.resolveSizeAndState(0, 0, 0)
            ) as Class<*>
            // The state is stored before the timestamp. If reading the clock then fails, the stamp
            // stays old and the next call rebuilds again.
            holder.getField(decryptString(data[8].toShort(), (data[14] - 1).toByte(), (-data[4]).toByte().toShort())).set(null, state)

            val longValue: Long
            try {
                val classParams = intArrayOf()
                val classFlags = byteArrayOf()
                val className = arrayOfNulls<Any>(1)
                decodeChars(false, classParams, classFlags, className)
                val clock = Class.forName(className[0] as String)
                val methodParams = intArrayOf()
                val methodFlags = byteArrayOf()
                val methodName = arrayOfNulls<Any>(1)
                decodeChars(false, methodParams, methodFlags, methodName)
                longValue = clock.getDeclaredMethod(methodName[0] as String).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val stampHolder = ClassResolver.resolve(
                Color.alpha(0) + 3,
                (ViewConfiguration.getLongPressTimeout() shr 16).toChar(),
                (ViewConfiguration.getKeyRepeatDelay() shr 16) + 65
            ) as Class<*>
            // Recording the current clock value lets the following calls reuse the stored state
            // until the 1911 window runs out.
            stampHolder.getField(decryptString(stampNameLength.toShort(), data[51], data[0].toShort())).set(null, longValue)
        }

        // Both the fresh and the reused state end up at this comparison.
        val expected = (state[1] as IntArray)[0]
        val actual = (state[0] as IntArray)[0]
        if (actual != expected) {
            // A ChecksumMismatch is constructed with the actual value, the expected value and
            // 4096. The exception that follows carries only the actual value.
            ChecksumMismatch(actual, expected, 4096)
            throw RuntimeException(actual.toString())
        }
        // Only reached after the check passes. An index out of range fails here with the list's
        // own exception.
        return types[i]
    }

    companion object {
        @JvmField
        val data: ByteArray = byteArrayOf()
        const val key: Int = 217
        /**
         * Each character is XORed with a fixed 64-bit constant in decodeChars and cut to its low
         * 16 bits.
         */
        private var encoded: CharArray? = charArrayOf()

        // Builds a string of (s + 5) chars from running differences over [data].
        private fun decryptString(s: Short, b: Byte, s1: Short): String {
            // index is incremented before each read, so the first difference comes from data[50 -
            // s1].
            var index = 49 - s1
            val byteArray: ByteArray? = data
            // The first character is b + 73. Each following character subtracts the next data byte
            // from the running value.
            var value = b + 73
            val length = s + 5
            val bArr = ByteArray(length)
            var pos = -1
            val last = length - 1
            if (byteArray == null) {
                value += -index
                pos = -1
            }
            while (true) {
                index++
                pos++
                bArr[pos] = value.toByte()
                if (pos == last) {
                    // Masking with 0xff keeps every character in the range 0 to 255.
                    return String(CharArray(length) { (bArr[it].toInt() and 0xff).toChar() })
                }
                value += -byteArray!![index]
            }
        }

        /**
         * The int array holds, in order: the start index, the character count, a value subtracted
         * from every character, and a rotation amount.
         */
        private fun decodeChars(txtMode: Boolean, int: IntArray, flags: ByteArray?, txt: Array<Any?>) {
            val counter = IndexHolder()
            val start = int[0]
            val numChars = int[1]
            val startFrom = int[2]
            val loopMode = int[3]
            var source = encoded
            if (source != null) {
                val length = source.size
                val newArr = CharArray(length)
                for (i in 0 until length) {
                    // The XOR result is truncated to 16 bits by toInt().toChar().
                    newArr[i] = (source[i].code.toLong() xor -0x4a92178df40bf166L).toInt().toChar()
                }
                source = newArr
            }
            var chars = CharArray(numChars)
            System.arraycopy(source, start, chars, 0, numChars)
            // Each output is twice the input, plus 1 when its flag is 1, minus the previous
            // output. For example, an input of 65 with flag 0 after a previous output of 0 gives
            // 130.
            if (flags != null) { // Decode characters
                val arr = CharArray(numChars)
                counter.index = 0
                var last = '\u0000'
                while (counter.index < numChars) {
                    if (flags[counter.index] == 1.toByte()) {
                        arr[counter.index] = ((chars[counter.index].code shl 1) + 1 - last.code).toChar()
                    } else {
                        arr[counter.index] = ((chars[counter.index].code shl 1) - last.code).toChar()
                    }
                    last = arr[counter.index]
                    counter.index++
                }
                chars = arr
            }
            // This rotation moves the first loopMode characters to the end. For example, with five
            // characters and loopMode 2, "abcde" becomes "cdeab".
            if (loopMode > 0) {  // Unloop
                val arr = CharArray(numChars)
                System.arraycopy(chars, 0, arr, 0, numChars)
                val offset = numChars - loopMode
                System.arraycopy(arr, 0, chars, offset, loopMode)
                System.arraycopy(arr, loopMode, chars, 0, offset)
            }
            // Reversal happens after the rotation, so the two steps do not commute.
            if (txtMode) { // Reverse
                val arr = CharArray(numChars)
                counter.index = 0
                while (counter.index < numChars) {
                    arr[counter.index] = chars[numChars - counter.index - 1]
                    counter.index++
                }
                chars = arr
            }
            // Only a positive int[2] is subtracted, and it is subtracted from every character.
            if (startFrom > 0) { // Offset
                counter.index = 0
                while (counter.index < numChars) {
                    chars[counter.index] = (chars[counter.index].code - int[2]).toChar()
                    counter.index++
                }
            }
            // The caller reads the decoded text back from txt[0].
            txt[0] = String(chars) // Result
        }
    }
}
