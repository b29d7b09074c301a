/*
 * Holds the offline home screen's refresh flag, banner URL and menu rows, and checks a cached
 * entry array before reporting that flag. checkRefresh reads a timestamp field from a class found
 * through Reflector.find and compares it with the current value of a reflectively named static
 * clock method. It then either reads the cached entry array from a static field, or rebuilds it by
 * hashing this instance and passing the hash with the application context to a reflected static
 * method. A rebuild writes the new array and a new timestamp back, so the next call can take the
 * cached path. Every class, method and field name looked up by reflection comes from one of the
 * three companion decoders.
 */
package o

import android.content.Context
import android.graphics.Color
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.Toast
import com.prirero.android.spotmanmenu.rows.Row
import o.CharDigraphState as CipherState

/**
 * The data class only carries state; checkRefresh never changes refreshing and returns it as given
 * to the constructor.
 */
data class OfflineHomeState(val refreshing: Boolean, val bannerUrl: String, val navigationElements: List<Row>) {

    // Reads the cached entries, refreshing them when the stored stamp is unset or behind,
    // and fails hard when the two cached values disagree.
    @Suppress("UNCHECKED_CAST")
    fun checkRefresh(): Boolean {
        // Passed as the base to decodeName both when reading the stamp field and when writing it,
        // so both calls resolve the same field name.
        val stampNameLength: Byte = 46
        // Stays false only when the stored stamp is set and not older than the allowed margin.
        var expired = false
        try {
            val quarterSeconds = CdmaCellLocation.convertQuartSecToDecDegrees(0)
            val scrollFriction = ViewConfiguration.getScrollFriction()
            // Each argument is a constant adjusted by a platform call that returns a fixed result
            // for zero or empty input, so the values passed do not vary between runs.
            val holder = Reflector.find(
                16 - (if (quarterSeconds > 0.0) 1 else if (quarterSeconds == 0.0) 0 else -1),
                ((if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) + 11523).toChar(),
                76 - TextUtils.indexOf("", '0', 0)
            ) as Class<*>
            // The same two name bytes are rebuilt from the same index when the stamp is written,
            // so the write targets the field read here.
            val nameByte = (-NAME_BYTES[15]).toByte()
            val stamp = holder.getField(decodeName(nameByte.toInt(), (nameByte - 3).toByte(), stampNameLength.toInt()))
                .getLong(null)
            // A stamp of -1 means the cache was never filled, so a rebuild is forced without
            // consulting the clock.
            if (stamp == -1L) {
                expired = true
            } else {
                val classShift = (21 - TextUtils.lastIndexOf("", '0', 0, 0)).toByte()
                val classChars = charArrayOf()
                val classLength = 22 - (android.os.Process.myTid() shr 22)
                val className = arrayOfNulls<Any>(1)
                decodeString(classShift, classChars, classLength, className)
                val clock = Class.forName(className[0] as String)
                val length = PointF.length(0.0f, 0.0f)
                val methodShift = (53 - (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1)).toByte()
                val methodChars = charArrayOf()
                val methodLength = ((android.os.Process.getThreadPriority(0) + 20) shr 6) + 15
                val methodName = arrayOfNulls<Any>(1)
                decodeString(methodShift, methodChars, methodLength, methodName)
                // The stamp is stale once the clock passes it by more than 2025 units; for
                // example, a stamp of 1000 against a clock value of 4000 gives 3025 < 4000, so a
                // refresh follows.
                if (stamp + 2025L < (clock.getDeclaredMethod(methodName[0] as String).invoke(null) as Long)) {
                    expired = true
                }
            }
        } catch (e: Exception) {
            // Any failure while locating or calling the clock is replaced by a RuntimeException
            // with no message and no cause.
            throw RuntimeException()
        }
        val entries: Array<Any?>
        if (!expired) {
            val holder = Reflector.find(
                15 - TextUtils.lastIndexOf("", '0', 0, 0),
                (11524 - TextUtils.indexOf("", "", 0, 0)).toChar(),
                android.os.Process.getGidForName("") + 78
            ) as Class<*>
            val bytes = NAME_BYTES
            // Uses the same decodeName arguments as the cache write, so it reads whatever array
            // the last rebuild stored.
            entries = holder.getField(decodeName((bytes[24] + 1).toByte().toInt(), (bytes[9] - 1).toByte(), bytes[3].toInt()))
                .get(null) as Array<Any?>
        } else {
            val providerShift = (KeyEvent.keyCodeFromString("") + 7).toByte()
            val providerChars = charArrayOf()
            val providerLength = 26 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)
            val providerName = arrayOfNulls<Any>(1)
            decodeString(providerShift, providerChars, providerLength, providerName)
            val provider = Class.forName(providerName[0] as String)
            val getterShift = (67 - Color.blue(0)).toByte()
            val getterChars = charArrayOf()
            val getterLength = -16777198 - Color.rgb(0, 0, 0)
            val getterName = arrayOfNulls<Any>(1)
            decodeString(getterShift, getterChars, getterLength, getterName)
            // The reflected static getter takes no arguments, and its result is narrowed to the
            // application context before use.
            var context = provider.getMethod(getterName[0] as String).invoke(null) as Context?
            if (context != null) {
                context = context.applicationContext
            }
            if (context == null) {
                // Without a context no rebuild can run, so the flag is returned without touching
                // the cache, the stamp or the consistency check.
                return refreshing
            }
            val hash = try {
                val args = arrayOf<Any?>(this)
                val first = (-CLASS_NAME_BYTES!![5]).toByte()
                val second = first
                val helperName = arrayOfNulls<Any>(1)
                decodeClassName(first.toInt(), second.toInt(), (second - 1).toByte().toInt(), helperName)
                val helper = Class.forName(helperName[0] as String)
                val third = (CLASS_NAME_BYTES!![5] + 1).toByte()
                val fourth = third
                val hashName = arrayOfNulls<Any>(1)
                decodeClassName(third.toInt(), fourth.toInt(), fourth.toInt(), hashName)
                // The helper's static method receives this instance as its single Any argument and
                // must return an Int, which becomes the second argument of the rebuild call.
                helper.getMethod(hashName[0] as String, Any::class.java).invoke(null, *args) as Int
            } catch (e: Throwable) {
                // Method.invoke wraps exceptions thrown by the target in an
                // InvocationTargetException, so rethrowing the cause surfaces the original error.
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            entries = try {
                // Argument order matches the looked-up parameter types, Context first and int
                // second.
                val args = arrayOfNulls<Any>(2)
                args[1] = hash
                args[0] = context
                val holder = Reflector.find(
                    Drawable.resolveOpacity(0, 0) + 16,
                    (11524 - TextUtils.getOffsetBefore("", 0)).toChar(),
                    77 - (ViewConfiguration.getKeyRepeatDelay() shr 16)
                ) as Class<*>
                val lengthByte = (NAME_BYTES[9] - 1).toByte()
                val offsetByte = NAME_BYTES[9]
                holder.getMethod(
                    decodeName(lengthByte.toInt(), offsetByte, (offsetByte - 1).toByte().toInt()),
                    Context::class.java,
                    Int::class.javaPrimitiveType
                ).invoke(null, *args) as Array<Any?>
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            val cacheHolder = Reflector.find(
                16 - TextUtils.getTrimmedLength(""),
                (ExpandableListView.getPackedPositionGroup(0L) + 11524).toChar(),
                View.MeasureSpec.getSize(0) + 77
            ) as Class<*>
            val bytes = NAME_BYTES
            // Stores the rebuilt array in the same static field that the non-expired branch reads.
            cacheHolder.getField(decodeName((bytes[24] + 1).toByte().toInt(), (bytes[9] - 1).toByte(), bytes[3].toInt()))
                .set(null, entries)
            // The clock value is read after the cache is written, so the new stamp is never
            // earlier than the rebuild.
            val now = try {
                val classShift = ((ViewConfiguration.getScrollBarFadeDuration() shr 16) + 22).toByte()
                val classChars = charArrayOf()
                val packedPosition = ExpandableListView.getPackedPositionForGroup(0)
                val classLength = 22 - (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1)
                val className = arrayOfNulls<Any>(1)
                decodeString(classShift, classChars, classLength, className)
                val clock = Class.forName(className[0] as String)
                val methodShift = (TextUtils.lastIndexOf("", '0') + 54).toByte()
                val methodChars = charArrayOf()
                val methodLength = TextUtils.getOffsetBefore("", 0) + 15
                val methodName = arrayOfNulls<Any>(1)
                decodeString(methodShift, methodChars, methodLength, methodName)
                clock.getDeclaredMethod(methodName[0] as String).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val stampLength = (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 16
            val stampMarker = (11524 - View.combineMeasuredStates(0, 0)).toChar()
            val complexToFloat = TypedValue.complexToFloat(0)
            val stampHolder = Reflector.find(
                stampLength,
                stampMarker,
                (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1) + 77
            ) as Class<*>
            val nameByte = (-NAME_BYTES[15]).toByte()
            // Writing the fresh stamp keeps the cached path in use until the margin checked at the
            // top runs out again.
            stampHolder.getField(decodeName(nameByte.toInt(), (nameByte - 3).toByte(), stampNameLength.toInt()))
                .set(null, now)
        }
        // Both branches produce entries, whose first two slots must hold int arrays; their leading
        // values are compared.
        val expected = (entries[1] as IntArray)[0]
        val actual = (entries[0] as IntArray)[0]
        if (actual != expected) {
            // On a mismatch, ForegroundSetter is given both values before the failing array access
            // below.
            ForegroundSetter(actual, expected, 512)
            val trap = IntArray(actual)
            val last = actual - 1
            trap[last] = 1
            // actual times actual minus one is a product of consecutive integers and so is even,
            // which makes the index -1 and the access throw ArrayIndexOutOfBoundsException; a
            // negative actual throws NegativeArraySizeException at allocation instead, so the
            // Toast call is never reached.
            Toast.makeText(null, trap[actual * last % 2 - 1], 1).show()
        }
        // Reached only when both cached values agree.
        return refreshing
    }

    companion object {
        @JvmField
        val NAME_BYTES = byteArrayOf()
        const val key = 211
        /**
         * Source bytes for decodeClassName; entry 5 also supplies the offset and start arguments
         * for the helper lookups.
         */
        private var CLASS_NAME_BYTES: ByteArray? = byteArrayOf()
        const val salt = 250
        /**
         * Stored masked; decodeString unmasks it into a square grid before lookups.
         */
        private var CIPHER_TABLE: CharArray? = charArrayOf()
        /**
         * XORed with the same long mask as the table to give the grid's row width.
         */
        private var CIPHER_KEY = '\u6228'

        // Decodes a string from pairs of characters looked up in the cipher table.
        private fun decodeString(shift: Byte, input: CharArray, length: Int, out: Array<Any?>) {
            // Scratch holder for the current pair position, characters, rows and columns.
            val state = CipherState()
            var table = CIPHER_TABLE
            if (table != null) {
                val size = table.size
                val decoded = CharArray(size)
                for (i in 0 until size) {
                    // Each table char is unmasked by XOR with the long constant and truncated back
                    // to a char.
                    decoded[i] = (table[i].code.toLong() xor 0x46e75d6573ae622dL).toInt().toChar()
                }
                table = decoded
            }
            val modulus = (0x46e75d6573ae622dL xor CIPHER_KEY.code.toLong()).toInt().toChar().code
            val result = CharArray(length)
            val pairsEnd: Int
            // With an odd length the final char has no partner, so it is only shifted down.
            if (length % 2 != 0) {
                pairsEnd = length - 1
                result[pairsEnd] = input[pairsEnd] - shift.toInt()
            } else {
                pairsEnd = length
            }
            if (pairsEnd > 1) {
                state.index = 0
                while (state.index < pairsEnd) {
                    state.first = input[state.index]
                    state.second = input[state.index + 1]
                    // A pair of equal chars has no grid lookup and is just shifted down by shift.
                    if (state.first == state.second) {
                        result[state.index] = state.first - shift.toInt()
                        result[state.index + 1] = state.second - shift.toInt()
                    } else {
                        // Each char code is split into a row and a column of a grid modulus wide;
                        // with modulus 5, code 7 gives row 1, column 2.
                        state.firstRow = state.first.code / modulus
                        state.firstColumn = state.first.code % modulus
                        state.secondRow = state.second.code / modulus
                        state.secondColumn = state.second.code % modulus
                        // Same column: each char takes the cell one row up, wrapping from row 0 to
                        // the last row.
                        if (state.firstColumn == state.secondColumn) {
                            state.firstRow = (state.firstRow + modulus - 1) % modulus
                            state.secondRow = (state.secondRow + modulus - 1) % modulus
                            val firstIndex = state.firstRow * modulus + state.firstColumn
                            val secondIndex = state.secondRow * modulus + state.secondColumn
                            result[state.index] = table!![firstIndex]
                            result[state.index + 1] = table[secondIndex]
                        } else if (state.firstRow == state.secondRow) {
                            state.firstColumn = (state.firstColumn + modulus - 1) % modulus
                            state.secondColumn = (state.secondColumn + modulus - 1) % modulus
                            val firstIndex = state.firstRow * modulus + state.firstColumn
                            val secondIndex = state.secondRow * modulus + state.secondColumn
                            result[state.index] = table!![firstIndex]
                            result[state.index + 1] = table[secondIndex]
                        } else {
                            // Otherwise the two chars swap columns and keep their own rows.
                            val firstIndex = state.firstRow * modulus + state.secondColumn
                            val secondIndex = state.secondRow * modulus + state.firstColumn
                            result[state.index] = table!![firstIndex]
                            result[state.index + 1] = table[secondIndex]
                        }
                    }
                    state.index += 2
                }
            }
            for (i in 0 until length) {
                // Every output char, including shifted ones, is XORed with a final mask before the
                // string is built.
                result[i] = (result[i].code xor 0x359a).toChar()
            }
            out[0] = String(result)
        }

        // Decodes a member name from a running sum over NAME_BYTES.
        @Suppress("DEPRECATION", "PLATFORM_CLASS_MAPPED_TO_KOTLIN", "SENSELESS_COMPARISON")
        private fun decodeName(offset: Int, length: Byte, base: Int): String {
            // The index is incremented before each read, so the first byte consumed is source[26 -
            // offset].
            var index = 25 - offset
            val size = length + 4
            val source = NAME_BYTES
            // The first output byte is 119 - base; each later byte subtracts the next source byte,
            // so bytes 2 and 3 after a start of 100 give 100, 98, 95.
            var value = 119 - base
            val result = ByteArray(size)
            val last = size - 1
            val position: Int
            if (source == null) {
                value = index + -value
                position = 0
            } else {
                position = 0
            }
            var current = position
            while (true) {
                index++
                result[current] = value.toByte()
                if (current == last) {
                    // The deprecated high-byte constructor with 0 maps each byte to a char in the
                    // range 0 to 255.
                    return java.lang.String(result, 0).toString()
                }
                current++
                value += -source[index]
            }
        }

        // Decodes a class name from a running sum over CLASS_NAME_BYTES.
        @Suppress("DEPRECATION", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
        private fun decodeClassName(offset: Int, start: Int, length: Int, out: Array<Any?>) {
            // Output length is length * 4 + 16, so the length argument counts groups of four
            // beyond a minimum of sixteen.
            val size = length * 4 + 16
            val source = CLASS_NAME_BYTES
            var value = offset + 105
            // Reading starts at start * 15 + 4, and each step adds the next source byte plus 2 to
            // the running value.
            var index = start * 15 + 4
            val result = ByteArray(size)
            val last = size - 1
            val position: Int
            if (source == null) {
                value = index++ + value + 2
                position = 0
            } else {
                position = 0
            }
            var current = position
            while (true) {
                result[current] = value.toByte()
                if (current == last) {
                    out[0] = java.lang.String(result, 0).toString()
                    return
                }
                current++
                val next = source!![index]
                index++
                value = value + next + 2
            }
        }
    }
}
