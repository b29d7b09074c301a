/*
 * Holds one carousel element's id, optional action, configuration and item sequence on top of
 * ConfiguredElement, and answers equality, hashing and text form from those four values. A
 * companion object carries a string decoder whose character steps and shift value come from
 * methods looked up at runtime through ClassResolver. The constructor runs that decoder once and
 * drops its result. Each accessor and each of equals, hashCode and toString also rewrites the
 * shared counters counterA and counterB, each kept in 0..127 by a modulo 128 step.
 */
package common

import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.Process
import android.text.TextUtils
import android.util.TypedValue
import android.view.ViewConfiguration
import com.prirero.android.models.AppScriptInfo
import o.ConfiguredElement
import kotlin.sequences.Sequence

/**
 * The id and action go to ConfiguredElement, and the getters below read them back through super;
 * config and data stay here and are reached through getConfig and getData.
 */
class CarouselElement(
    id: String,
    action: AppScriptInfo?,
    private val config: CarouselConfig,
    private val data: Sequence<CarouselItem>
) : ConfiguredElement(id, action, config) {
    companion object {
        @JvmField
        @Suppress("UNUSED")
        val cipherKey: Int = 253

        @JvmField
        val cipherBytes: ByteArray = byteArrayOf()

        // region Decryptor
        private fun decryptString(lengthSeed: Short, indexSeed: Int, valueSeed: Byte): String {
            // Larger seeds shrink the length, for example lengthSeed -2 gives 1 + 4 = 5
            // characters.
            val length = 1 - lengthSeed * 2
            val source = cipherBytes
            var index = 3 - indexSeed * 2
            var value = 117 - valueSeed * 4
            val bytes = ByteArray(length)
            val last = length - 1
            var position = 0
            if (source == null) {
                value += index
            }
            while (true) {
                index++
                bytes[position] = value.toByte()
                // The check comes before the next add, so the last character is written without
                // reading a further source byte.
                if (position == last) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                position++
                value += source[index]
            }
        }
        // endregion

        private var counterA = 1
        private var cursorHigh = 0
        private var cursorLow = 1
        private var flagA = true
        private var charTable = CharArray(0)
        private var flagB = true
        private var counterB = 0
        private var seedValue = 1365112286

        // Builds a string from charTable entries picked by the given indices in reverse order
        private fun decodeText(offset: Int, charArray: CharArray?, byteArray: ByteArray?, intArray: IntArray?, result: Array<Any?>) {
            // The cursor holds length and index so that the helper invoked inside the first two
            // loops can read and move them.
            val cursor = DecodeCursor()
            var copiedBuffer = charTable
            // When a table exists, each of its characters is first mapped through a method found
            // at runtime, and the later lookups use the mapped copy, not charTable.
            if (copiedBuffer != null) {
                cursorLow = (cursorHigh + 105) % 128
                val newCharArray = CharArray(copiedBuffer.size)
                var iterator = 0
                while (iterator < copiedBuffer.size) {
                    cursorHigh = (cursorLow + 119) % 128
                    newCharArray[iterator] = try {
                        val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                        (ClassResolver.resolve(4 - (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1),
                            ((Process.myTid() shr 22) + 18609).toChar(), 328 - (ViewConfiguration.getLongPressTimeout() shr 16)) as Class<*>).getMethod(
                                decryptString(0, 0, 1), Int::class.javaPrimitiveType).invoke(null, copiedBuffer[iterator].code) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    iterator++
                    cursorHigh = (cursorLow + 67) % 128
                }
                copiedBuffer = newCharArray
            }
            // This shift is obtained from seedValue by a reflected call and is subtracted from
            // every looked-up character in all three branches.
            val someInt = try {
                (ClassResolver.resolve(3 - (ViewConfiguration.getKeyRepeatTimeout() shr 16), (202 - TextUtils.indexOf("", '0', 0)).toChar(),
                    (Process.getThreadPriority(0) + 20 shr 6) + 728) as Class<*>).getMethod(
                        decryptString(0, 0, 0), Int::class.javaPrimitiveType)
                    .invoke(null, seedValue) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // Only one input array is read. flagA selects byteArray, then flagB selects charArray,
            // and otherwise intArray is used; each branch needs its own array to be non-null.
            if (flagA) {
                cursor.length = byteArray!!.size
                val newCharArray = CharArray(cursor.length)
                cursor.index = 0
                while (cursor.index < cursor.length) {
                    // Input is read from the end, so with three bytes position 0 uses
                    // byteArray[2]; that byte plus offset picks the table entry, and the shift is
                    // taken off its code.
                    newCharArray[cursor.index] = (copiedBuffer[byteArray[cursor.length - 1 - cursor.index] + offset].code - someInt).toChar()
                    // This loop never changes cursor.index itself; the call below gets the cursor
                    // twice and must advance it, or the loop does not end.
                    try {
                        val classIndex = (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 35
                        val elapsedCpuTime = Process.getElapsedCpuTime()
                        (ClassResolver.resolve(classIndex,
                            ((if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1) - 1).toChar(),
                            Drawable.resolveOpacity(0, 0) + 1099) as Class<*>)
                            .getMethod("", Any::class.java, Any::class.java).invoke(null, cursor, cursor)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                result[0] = String(newCharArray)
                return
            }


            if (flagB) {
                cursorHigh = (cursorLow + 119) % 128
                cursor.length = charArray!!.size
                val newCharArray = CharArray(cursor.length)
                cursor.index = 0
                while (cursor.index < cursor.length) {
                    newCharArray[cursor.index] =
                        (copiedBuffer[charArray[cursor.length - 1 - cursor.index].code - offset].code - someInt).toChar()
                    try {
                        val elapsedCpuTime = Process.getElapsedCpuTime()
                        val minVolume = AudioTrack.getMinVolume()
                        val complexToFraction = TypedValue.complexToFraction(0, 0.toFloat(), 0.toFloat())
                        (ClassResolver.resolve(36 - (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1),
                            (if (minVolume > 0) 1 else if (minVolume == 0.toFloat()) 0 else -1).toChar(),
                            1099 - if (complexToFraction > 0) 1 else if (complexToFraction == 0.toFloat()) 0 else -1) as Class<*>)
                            .getMethod("", Any::class.java, Any::class.java).invoke(null, cursor, cursor)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                result[0] = String(newCharArray)
                return
            }

            // The int branch moves the cursor itself rather than through a reflected call.
            cursor.length = intArray!!.size
            val newCharArray = CharArray(cursor.length)
            cursor.index = 0
            cursorHigh = (cursorLow + 59) % 128
            while (cursor.index < cursor.length) {
                newCharArray[cursor.index] =
                    (copiedBuffer[intArray[cursor.length - 1 - cursor.index] - offset].code - someInt).toChar()
                cursor.index++
            }
            result[0] = String(newCharArray)
        }
    }

    init {
        // Runs the string decoder; the decoded text is not used
        val maxVolume = AudioTrack.getMaxVolume()
        // Any positive maximum volume gives offset 127. With an empty byte array the byte loop
        // writes nothing, and the one-slot result array is discarded.
        decodeText(128 - (if (maxVolume > 0) 1 else if (maxVolume == 0.toFloat()) 0 else -1), null, byteArrayOf(), null, arrayOfNulls<Any>(1))
    }

    /**
     * Returns ConfiguredElement's id unchanged; the counter writes around the read do not affect
     * the value.
     */
    override val id: String get() {
        counterA = (counterB + 23) % 128
        val value = super.id
        counterB = (counterA + 79) % 128
        return value
    }

    override val action: AppScriptInfo? get() {
        counterB = (counterA + 45) % 128
        val value = super.action
        counterB = (counterA + 11) % 128
        return value
    }

    fun getConfig(): CarouselConfig {
        counterA = (counterB + 13) % 128
        val value = config
        counterA = (counterB + 3) % 128
        return value
    }

    /**
     * Throws ArithmeticException whenever counterB + 47 is even; otherwise it returns the stored
     * sequence.
     */
    fun getData(): Sequence<CarouselItem> {
        val i = counterB + 47
        counterA = i % 128
        val value = data
        if (i % 2 == 0) {
            // never taken: counterB is always even
            throw ArithmeticException("/ by zero")
        }
        return value
    }

    /**
     * Checks identity first, then type, id, action, config and finally data, returning false at
     * the first mismatch.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CarouselElement) {
            counterB = (counterA + 97) % 128
            return false
        }
        if (id != other.id) {
            counterB = (counterA + 45) % 128
            return false
        }
        if (action != other.action) return false
        // With unequal configs the result is not a fixed false; it depends on whether counterB +
        // 13 is even.
        if (getConfig() == other.getConfig()) {
            if (data != other.data) return false
            counterA = (counterB + 5) % 128
            return true
        }
        val i = counterB + 13
        counterA = i % 128
        // counterB is always even, so this is false
        return i % 2 == 0
    }

    override fun hashCode(): Int {
        val idHash = id.hashCode()
        val actionHash = if (action != null) {
            action.hashCode()
        } else {
            counterB = (counterA + 49) % 128
            0
        }
        // Standard 31-multiplier chain, where a null action counts as 0. Hashes id 1, config 2 and
        // data 3 give ((1·31+0)·31+2)·31+3 = 29856.
        val result = ((idHash * 31 + actionHash) * 31 + getConfig().hashCode()) * 31 + data.hashCode()
        counterB = (counterA + 39) % 128
        return result
    }

    override fun toString(): String {
        // Reads every field through its getter, so building the text also moves the counters
        // before the parity check below.
        val text = "CarouselElement(id=${id}, action=${action}, config=${getConfig()}, data=$data)"
        val i = counterB + 111
        counterA = i % 128
        if (i % 2 == 0) {
            // never taken: counterB is always even
            throw NullPointerException()
        }
        return text
    }
}
