/*
 * Emits invitation data for each account list by handing upstream to InvitationCollector, after
 * running an integrity check on every collect. The check reads a stored time stamp and two stored
 * numbers through reflection. Class, field and method names are built at runtime by ClassResolver
 * and the companion's three decoders. When the stamp is unset or too old, the check gets a
 * context, computes a checksum over this flow, asks a resolved method for fresh values, and stores
 * them with a new stamp.
 */
package com.prirero.android.eventlist

import android.content.Context
import android.graphics.Color
import android.graphics.ImageFormat
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.Toast
import com.prirero.android.domain.db.dto.DBAccount
import common.ClassResolver
import o.EventsData
import common.IndexHolder
import common.IntegrityMismatch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class InvitationsFlow(private val upstream: Flow<List<DBAccount>>, private val model: EventListViewModel) : Flow<EventsData?> {

    /**
     * The check finishes before upstream is subscribed, so an exception from it ends collection
     * before InvitationCollector sees any accounts.
     */
    override suspend fun collect(collector: FlowCollector<EventsData?>) {
        // Integrity check: reuses the stored values while their time stamp is recent, otherwise recomputes
        // and stores them; a mismatch between the two stored numbers crashes the app.
        run integrity@{
            // The stamp is stale when none was stored (-1) or when the timer reads more than 2000
            // past it: stamp 10000 with timer 12001 is stale, but with 12000 it is not. Any
            // failure here becomes a RuntimeException without its cause.
            val stale = try {
                val stampClass = ClassResolver.resolve(
                    (ViewConfiguration.getFadingEdgeLength() shr 16) + 16,
                    (11524 - Color.blue(0)).toChar(),
                    77 - (ViewConfiguration.getDoubleTapTimeout() shr 16)
                ) as Class<*>
                // b and b - 3 give the field name. The write at the end of the stale path uses the
                // same expression, so both touch the same field name.
                val b = encodedNames[22]
                val b1 = (b - 3).toByte()
                val stamp = stampClass.getField(decodeName(b, b1.toShort(), b1.toInt())).getLong(null)
                if (stamp == -1L) {
                    true
                } else {
                    // decodeString returns its result through slot 0 of a one-element array; only
                    // the timer class name is built with reversal on.
                    val timerClassName = arrayOfNulls<Any>(1)
                    decodeString(true, intArrayOf(), byteArrayOf(), timerClassName)
                    val timerClass = Class.forName(timerClassName[0] as String)
                    val timerMethodName = arrayOfNulls<Any>(1)
                    decodeString(false, intArrayOf(), byteArrayOf(), timerMethodName)
                    stamp + 2000L < timerClass.getDeclaredMethod(timerMethodName[0] as String).invoke(null) as Long
                }
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val values: Array<*>
            if (!stale) {
                // The stamp is fresh, so the stored values are reused as they are.
                val index = TextUtils.indexOf("", "", 0) + 16
                val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                val uptimeMillis = SystemClock.uptimeMillis()
                val valuesClass = ClassResolver.resolve(
                    index,
                    (11525 - (if (currentThreadTimeMillis < -1L) -1 else if (currentThreadTimeMillis == -1L) 0 else 1)).toChar(),
                    78 - (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1)
                ) as Class<*>
                val b = (encodedNames[9] - 1).toByte()
                // The name comes from encodedNames[9] - 1, with bit 0x10 set as its length key;
                // the stale path stores the new values under the same name expression.
                values = valuesClass.getField(decodeName(b, (b.toInt() or 0x10).toByte().toShort(), 41)).get(null) as Array<*>
            } else {
                // The context comes from a static method found by name, and a non-null result is
                // swapped for its application context.
                val contextClassName = arrayOfNulls<Any>(1)
                decodeString(false, intArrayOf(), byteArrayOf(), contextClassName)
                val contextClass = Class.forName(contextClassName[0] as String)
                val contextMethodName = arrayOfNulls<Any>(1)
                decodeString(false, intArrayOf(), byteArrayOf(), contextMethodName)
                var context = contextClass.getMethod(contextMethodName[0] as String).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                // Without a context the block ends early: nothing is recomputed, the stamp keeps
                // its value, and upstream is still collected.
                if (context == null) {
                    return@integrity
                }
                // The checksum is an Int returned by a one-argument method that is given this flow
                // instance. Method.invoke wraps anything the target throws in
                // InvocationTargetException, so rethrowing the cause surfaces the target's own
                // exception.
                val checksum = try {
                    val args = arrayOf<Any?>(this)
                    val b = (classNameBytes[5] + 1).toByte()
                    val b1 = b
                    val checkerClassName = arrayOfNulls<Any>(1)
                    decodeClassName(b.toInt(), b1.toInt(), (b1.toInt() or 0xe).toByte().toInt(), checkerClassName)
                    val checkerClass = Class.forName(checkerClassName[0] as String)
                    val b2 = (-classNameBytes[5]).toByte()
                    val b3 = classNameBytes[5]
                    val checkerMethodName = arrayOfNulls<Any>(1)
                    decodeClassName(b2.toInt(), (b2 - 1).toByte().toInt(), b3.toInt(), checkerMethodName)
                    checkerClass.getMethod(checkerMethodName[0] as String, Any::class.java).invoke(null, *args) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // Fresh values come from a static method that takes a Context and an int; it is
                // given the context and the checksum in that order.
                values = try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = checksum
                    args[0] = context
                    val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                    (ClassResolver.resolve(
                        16 - (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1),
                        (11524 - Color.blue(0)).toChar(),
                        (ViewConfiguration.getEdgeSlop() shr 16) + 77
                    ) as Class<*>)
                        .getMethod(
                            decodeName((encodedNames[24] + 1).toByte(), encodedNames[14].toShort(), (nameSeed or 0x24).toByte().toInt()),
                            Context::class.java,
                            Int::class.javaPrimitiveType
                        )
                        .invoke(null, *args) as Array<*>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The values are stored before the stamp, so if anything up to this point throws,
                // the stamp stays old or unset and the next collect recomputes.
                val valuesClass = ClassResolver.resolve(
                    15 - TextUtils.indexOf("", '0', 0),
                    ((ViewConfiguration.getFadingEdgeLength() shr 16) + 11524).toChar(),
                    ImageFormat.getBitsPerPixel(0) + 78
                ) as Class<*>
                val b = (encodedNames[9] - 1).toByte()
                valuesClass.getField(decodeName(b, (b.toInt() or 0x10).toByte().toShort(), 41)).set(null, values)
                // The new stamp comes from the same timer that the staleness test reads, so a
                // collect within 2000 of now reuses these values.
                val now = try {
                    val timerClassName = arrayOfNulls<Any>(1)
                    decodeString(true, intArrayOf(), byteArrayOf(), timerClassName)
                    val timerClass = Class.forName(timerClassName[0] as String)
                    val timerMethodName = arrayOfNulls<Any>(1)
                    decodeString(false, intArrayOf(), byteArrayOf(), timerMethodName)
                    timerClass.getDeclaredMethod(timerMethodName[0] as String).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                val stampClass = ClassResolver.resolve(
                    17 - (if (currentThreadTimeMillis < -1L) -1 else if (currentThreadTimeMillis == -1L) 0 else 1),
                    (ExpandableListView.getPackedPositionType(0L) + 11524).toChar(),
                    (ViewConfiguration.getScrollDefaultDelay() shr 16) + 77
                ) as Class<*>
                val b1 = encodedNames[22]
                val b2 = (b1 - 3).toByte()
                stampClass.getField(decodeName(b1, b2.toShort(), b2.toInt())).set(null, now)
            }
            // Both slots must hold an IntArray with at least one element, and only their first
            // elements are compared.
            val expected = (values[1] as IntArray)[0]
            val actual = (values[0] as IntArray)[0]
            if (actual != expected) {
                IntegrityMismatch(actual, expected, 512)
                // For a positive actual, actual * last is a product of consecutive integers and so
                // is even, which makes the index -1; a zero or negative actual already fails at
                // the array size or at slots[last].
                val slots = IntArray(actual)
                val last = actual - 1
                slots[last] = 1
                Toast.makeText(null, slots[actual * last % 2 - 1], 1).show()
            }
        }
        upstream.collect(InvitationCollector(collector, model))
    }

    companion object {
        /**
         * encodedNames feeds decodeName, classNameBytes feeds decodeClassName, and encodedChars
         * feeds decodeString; nameSeed goes into one method name at the resolver call in the stale
         * path.
         */
        @JvmField
        val encodedNames = byteArrayOf()
        @JvmField
        val nameSeed = 10
        private var classNameBytes = byteArrayOf()
        @JvmField
        val tamperSeed = 33
        private var encodedChars = charArrayOf()

        /**
         * keys holds offset, length, shift and rotation, in that order. The steps run as unmask,
         * slice, optional bit expansion, left rotation, optional reversal and shift, and each step
         * works on the previous step's output.
         */
        private fun decodeString(reverse: Boolean, keys: IntArray, bits: ByteArray?, out: Array<Any?>) {
            val holder = IndexHolder()
            val offset = keys[0]
            val length = keys[1]
            val shift = keys[2]
            val rotation = keys[3]
            var chars: CharArray? = encodedChars
            if (chars != null) {
                val size = chars.size
                val unmasked = CharArray(size)
                for (i in 0 until size) {
                    // The 64-bit constant is XORed in and the result is narrowed to Int and then
                    // to Char, so only its low 16 bits affect each char.
                    unmasked[i] = (chars[i].code.toLong() xor 0xb56de8720bf40e9aUL.toLong()).toInt().toChar()
                }
                chars = unmasked
            }
            var result = CharArray(length)
            System.arraycopy(chars, offset, result, 0, length)
            // Each char becomes twice its code, plus its bit, minus the previous output: codes 50
            // and 60 with bits 0 and 1 give 100, then 120 + 1 - 100 = 21.
            if (bits != null) {
                val expanded = CharArray(length)
                holder.index = 0
                var previous = '\u0000'
                while (holder.index < length) {
                    if (bits[holder.index].toInt() == 1) {
                        expanded[holder.index] = ((result[holder.index].code shl 1) + 1 - previous.code).toChar()
                    } else {
                        expanded[holder.index] = ((result[holder.index].code shl 1) - previous.code).toChar()
                    }
                    previous = expanded[holder.index]
                    holder.index++
                }
                result = expanded
            }
            // Rotates left by rotation places: with length 5 and rotation 2, abcde becomes cdeab.
            if (rotation > 0) {
                val copy = CharArray(length)
                System.arraycopy(result, 0, copy, 0, length)
                val split = length - rotation
                System.arraycopy(copy, 0, result, split, rotation)
                System.arraycopy(copy, rotation, result, 0, split)
            }
            if (reverse) {
                val reversed = CharArray(length)
                holder.index = 0
                while (holder.index < length) {
                    reversed[holder.index] = result[length - holder.index - 1]
                    holder.index++
                }
                result = reversed
            }
            // Subtracts the shift from every code, so a shift of 3 turns 70 into 67.
            if (shift > 0) {
                holder.index = 0
                while (holder.index < length) {
                    result[holder.index] = (result[holder.index].code - keys[2]).toChar()
                    holder.index++
                }
            }
            out[0] = String(result)
        }

        /**
         * Builds 20 - lengthKey bytes, so lengthKey 12 gives 8. The first byte is start + 73, and
         * each later byte subtracts the next source byte, read from index seed + 4 onward. toByte
         * keeps only the low eight bits.
         */
        private fun decodeName(seed: Byte, lengthKey: Short, start: Int): String {
            val length = 20 - lengthKey
            var value = start + 73
            var index = seed + 4
            val source: ByteArray? = encodedNames
            val bytes = ByteArray(length)
            val last = length - 1
            var position: Int
            if (source == null) {
                value = last + -index
                index++
                position = 0
            } else {
                position = 0
            }
            while (true) {
                bytes[position] = value.toByte()
                if (position == last) {
                    // Each byte becomes the char with the same low eight bits
                    return String(bytes, Charsets.ISO_8859_1)
                }
                position++
                value += -source!![index]
                index++
            }
        }

        /**
         * Builds lengthKey * 4 + 16 bytes, so lengthKey 1 gives 20. The first byte is 106 - seed,
         * and each later byte adds the next source byte plus 2. The index is raised before use, so
         * the first byte read is at start + 5.
         */
        private fun decodeClassName(seed: Int, lengthKey: Int, start: Int, out: Array<Any?>) {
            var value = 106 - seed
            val source: ByteArray? = classNameBytes
            val length = lengthKey * 4 + 16
            var index = start + 4
            val bytes = ByteArray(length)
            val last = length - 1
            var position: Int
            if (source == null) {
                value = last + value + 2
                position = 0
            } else {
                position = 0
            }
            while (true) {
                index++
                bytes[position] = value.toByte()
                val next = position + 1
                if (position == last) {
                    // Each byte becomes the char with the same low eight bits
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                value = value + source!![index] + 2
                position = next
            }
        }
    }
}
