/*
 * Holds one named JSON attribute as an AttributeNode with no child entries, checking at
 * construction that the value is not null. Both accessors return the stored fields unchanged while
 * advancing the shared counters nameState and valueState modulo 128. The message for that null
 * check is produced by decode, which runs 16 rounds over each two-char block. Each half-block
 * update in decode comes from a class found through ClassResolver and a method called by
 * reflection, whose name decodeMethodName builds from decodeTable. All of these helpers share the
 * companion's key chars and loop counters.
 */
package o

import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import com.fasterxml.jackson.databind.JsonNode
import kotlin.jvm.internal.Intrinsics

class RumAttributes(
    private val attributeName: String,
    private val attributeValue: JsonNode
) : AttributeNode(attributeName, emptySequence(), attributeValue) {

    init {
        val message = arrayOfNulls<Any>(1)
        // Only the first element of message is filled; the next line reads it back as a String.
        decode(TextUtils.indexOf("", '0', 0) + 6, charArrayOf(), message)
        // If attributeValue is null this throws NullPointerException carrying the decoded message,
        // before the node is used.
        Intrinsics.checkNotNullParameter(attributeValue, (message[0] as String).intern())
    }

    /**
     * Returns attributeName as given; the counter updates around it only change nameState, never
     * the result.
     */
    override fun name(): String {
        try {
            val step = valueState + 49
            nameState = step % 128
            val parity = step % 2
        } catch (e: Exception) {
            throw e
        }
        val name = attributeName
        val step = valueState + 89
        nameState = step % 128
        val parity = step % 2
        return name
    }

    /**
     * Both branches return attributeValue; the parity of step only picks the path. Example:
     * nameState 0 gives step 121, valueState 121, odd parity, so the else branch runs.
     */
    override fun value(): JsonNode {
        val step = nameState + 121
        valueState = step % 128
        val value: JsonNode
        if ((if (step % 2 == 0) 45 else 35) != 35) {
            value = attributeValue
            try {
                val length = (null as Array<Any?>?)!!.size
            } catch (e: Throwable) {
                throw e
            }
        } else {
            value = attributeValue
        }
        return value
    }

    companion object {
        @JvmField
        val decodeTable: ByteArray = byteArrayOf()

        @JvmField
        val decodeSeed: Int = 151

        // Opaque counters that steer branches without changing any result.
        private var innerLoopState: Int = 0
        private var outerLoopState: Int = 1
        private var nameState: Int = 0
        private var valueState: Int = 1

        private var secondShiftKey: Char = '\u7c79'
        private var firstShiftKey: Char = '\u0c58'
        private var secondMixKey: Char = '\u6073'
        private var firstMixKey: Char = '\ud03b'

        /**
         * Decrypts [data] two chars at a time through reflected Feistel rounds
         * and stores the first [length] chars as a string in out[0].
         */
        @JvmStatic
        private fun decode(length: Int, data: CharArray, out: Array<Any?>) {
            // CipherState carries position across this loop and into the reflected advance call.
            val state = CipherState()
            val result = CharArray(data.size)
            state.position = 0
            val block = CharArray(2)
            // Each pass reads data[position] and data[position + 1], so data is consumed in pairs.
            while (state.position < data.size) {
                val outerStep = innerLoopState + 87
                outerLoopState = outerStep % 128
                var round: Int
                // With innerLoopState 0, outerStep is 87, which is odd, so the first branch loads
                // the block in order and starts at round 0.
                if ((if (outerStep % 2 == 0) 0 else 1) != 0) {
                    block[0] = data[state.position]
                    block[1] = data[state.position + 1]
                    round = 0
                } else {
                    block[1] = data[state.position]
                    block[1] = data[state.position + 1]
                    round = 1
                }
                // sum falls by 40503 each round: 58224, then 17721, then -22782, and so on as
                // plain Int arithmetic.
                var sum = 58224
                while (true) {
                    // Once round reaches 16, the finished block is copied to result and the
                    // advance method is called.
                    if ((if (round < 16) 95 else 59) != 95) {
                        result[state.position] = block[0]
                        result[state.position + 1] = block[1]
                        try {
                            val args = arrayOfNulls<Any>(2)
                            args[1] = state
                            args[0] = state
                            val nameLength = 31 - KeyEvent.getDeadChar(0, 0)
                            val scrollFriction = ViewConfiguration.getScrollFriction()
                            // The class name length, char and offset passed to ClassResolver are
                            // built from platform calls combined with fixed constants.
                            val advancer = ClassResolver.resolve(
                                nameLength,
                                ((if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) - 1).toChar(),
                                View.getDefaultSize(0, 0) + 803
                            ) as Class<*>
                            // decodeSeed 151 gives first = 1 and second = 0, so decodeMethodName
                            // is called with half 0 and returns a one-byte name.
                            val first = (decodeSeed and 1).toByte()
                            val second = (first - 1).toByte()
                            // Nothing else in this method changes state.position, so the outer
                            // loop moves on only through this call, which receives state in both
                            // arguments.
                            advancer.getMethod(
                                decodeMethodName(first, second, second.toInt()),
                                Any::class.java,
                                Any::class.java
                            ).invoke(null, *args)
                            break
                        } catch (e: Throwable) {
                            // Method.invoke wraps errors from the called method in
                            // InvocationTargetException; rethrowing its cause surfaces the real
                            // error.
                            val cause = e.cause
                            if (cause != null) {
                                throw cause
                            }
                            throw e
                        }
                    }
                    val innerStep = outerLoopState + 95
                    innerLoopState = innerStep % 128
                    val innerParity = innerStep % 2
                    val right = block[1]
                    // This is (left + sum) xor ((left shl 4) + k), where k is firstMixKey xored
                    // with the constant and cut to a char.
                    val firstMixed = (block[0].code + sum) xor ((block[0].code shl 4) +
                            (firstMixKey.code.toLong() xor 0xdaf47f60141cc702UL.toLong()).toInt().toChar().code)
                    val firstShifted = block[0].code ushr 5
                    val firstKey = firstShiftKey
                    val firstSeed: Byte
                    val secondSeed: Byte
                    val thirdSeed: Byte
                    val newRight: Char
                    try {
                        val args = arrayOfNulls<Any>(4)
                        args[3] = firstKey.code
                        args[2] = firstShifted
                        args[1] = firstMixed
                        // The reflected round method takes, in order: the old right half, the
                        // mixed value, the shifted left half and the shift key.
                        args[0] = right.code
                        val roundClass = ClassResolver.resolve(
                            16 - Drawable.resolveOpacity(0, 0),
                            (11524 - (ViewConfiguration.getLongPressTimeout() shr 16)).toChar(),
                            KeyEvent.keyCodeFromString("") + 77
                        ) as Class<*>
                        // All three seeds are 0, so both round calls look up the same name, built
                        // with half 0 and a one-byte length.
                        firstSeed = 0
                        secondSeed = firstSeed
                        thirdSeed = secondSeed
                        newRight = roundClass.getMethod(
                            decodeMethodName(firstSeed, secondSeed, thirdSeed.toInt()),
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType
                        ).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        val cause = e.cause
                        if (cause != null) {
                            throw cause
                        }
                        throw e
                    }
                    // The new right half must be stored before secondMixed is computed, since the
                    // left update depends on it.
                    block[1] = newRight
                    val left = block[0]
                    val secondMixed = (block[1].code + sum) xor ((block[1].code shl 4) +
                            (secondMixKey.code.toLong() xor 0xdaf47f60141cc702UL.toLong()).toInt().toChar().code)
                    val secondShifted = block[1].code ushr 5
                    val secondKey = secondShiftKey
                    val newLeft: Char
                    try {
                        val args = arrayOfNulls<Any>(4)
                        args[3] = secondKey.code
                        args[2] = secondShifted
                        args[1] = secondMixed
                        args[0] = left.code
                        val nameLength = 16 - TextUtils.getOffsetBefore("", 0)
                        val minVolume = AudioTrack.getMinVolume()
                        newLeft = (ClassResolver.resolve(
                            nameLength,
                            ((if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 11524).toChar(),
                            TextUtils.getTrimmedLength("") + 77
                        ) as Class<*>).getMethod(
                            decodeMethodName(firstSeed, secondSeed, thirdSeed.toInt()),
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType
                        ).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        val cause = e.cause
                        if (cause != null) {
                            throw cause
                        }
                        throw e
                    }
                    block[0] = newLeft
                    // Moving round and sum forward together keeps each round paired with its own
                    // sum.
                    round++
                    sum -= 40503
                }
            }
            // result has data.size chars, but only the first length of them become the output
            // string.
            out[0] = String(result, 0, length)
        }

        /** Builds a reflected method name from the deltas in [decodeTable]. */
        @JvmStatic
        private fun decodeMethodName(first: Byte, second: Byte, half: Int): String {
            // The name length is odd: half 0 gives 1 byte, and half 3 gives 7.
            val size = half * 2 + 1
            val table = decodeTable
            // With first = 1, the starting value is 104; with first = 0, it is 105.
            var current = 105 - first
            // With second = 0, reading of decodeTable starts at index 4.
            var index = second * 4 + 4
            val bytes = ByteArray(size)
            val last = size - 1
            var position: Int
            if (table == null) {
                current = index + last
                index++
                position = 0
            } else {
                position = 0
            }
            while (true) {
                // current is an Int that keeps growing; only its low 8 bits are stored in each
                // byte.
                bytes[position] = current.toByte()
                val next = position + 1
                if (position == last) {
                    // This constructor puts hibyte 0 in front of each byte, so every char of the
                    // name falls in 0 to 255.
                    return java.lang.String(bytes, 0).toString()
                }
                val delta = table[index]
                index++
                position = next
                // Each later byte is the previous value plus the next delta from decodeTable.
                current += delta
            }
        }
    }
}
