/*
 * Holds a viewer count and participant list, and runs a reflective consistency check each time
 * toString is called, before building the usual data-class text. The check reads a timestamp and a
 * cached result array from static fields on a class returned by ClassResolver. It reuses the array
 * while the timestamp is within 1934 of the current clock value. Otherwise it gets an application
 * Context, computes a value from this object, calls a check method, and writes the new array and
 * then the new time back. Class, method and field names are rebuilt at run time by the companion
 * decoders from the byte and char tables.
 */
package com.prirero.android.ui.livestream.model

import android.content.Context
import android.media.AudioTrack
import android.os.Process
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.Toast
import guard.ClassResolver
import guard.IndexHolder

/**
 * length may be null, count defaults to 0 and participants defaults to a new empty ArrayList, and
 * equals and hashCode compare all three.
 */
data class Viewers(
    val length: Int?,
    val count: Int = 0,
    val participants: List<Participant> = ArrayList()
) {

    /**
     * The check sits inside the labelled run block so that a missing Context can leave through
     * return@check and still reach the normal string at the end; exceptions from the reflective
     * steps propagate to whoever called toString.
     */
    override fun toString(): String {
        run check@{
            val checkData: Array<Any?>
            // Stored check data is reused while its timestamp is recent enough, otherwise it is recomputed.
            val cacheValid = try {
                // The sign of each platform result, as -1, 0 or 1, is added to a fixed base to
                // form a ClassResolver argument; the same pattern feeds every resolve call below.
                val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                val holderClass = ClassResolver.resolve(
                    (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1) + 18,
                    (19693 - TextUtils.lastIndexOf("", '0', 0, 0)).toChar(),
                    93 - View.MeasureSpec.makeMeasureSpec(0, 0)
                ) as Class<*>
                // Index 31 supplies the length and value seeds and the negated index 6 supplies
                // the index seed; the array reads and writes below pass them the other way round,
                // giving a different field name from the one holding the timestamp.
                val seed = fieldNameData[31]
                val storedAt = holderClass.getField(
                    decodeFieldName(seed.toShort(), seed.toShort(), (-fieldNameData[6]).toByte().toInt())
                ).getLong(null)
                // A stored value of -1 counts as no timestamp, so the cache is treated as stale.
                if (storedAt == -1L) {
                    false
                } else {
                    val clockClassName = arrayOfNulls<Any>(1)
                    decodeChars(true, intArrayOf(), byteArrayOf(), clockClassName)
                    val clockClass = Class.forName(clockClassName[0] as String)
                    val clockMethodName = arrayOfNulls<Any>(1)
                    decodeChars(true, intArrayOf(), byteArrayOf(), clockMethodName)
                    // The cache stays valid only while the current clock value exceeds storedAt by
                    // no more than 1934; the clock class and method names come from decodeChars
                    // with reverse set to true.
                    storedAt + 1934L >= (clockClass.getDeclaredMethod(clockMethodName[0] as String).invoke(null) as Long)
                }
            } catch (e: Exception) {
                // Any reflective failure while reading the cache state becomes a bare
                // RuntimeException, and the original cause is dropped.
                throw RuntimeException()
            }
            // Fresh cache: the stored array is read back from the class resolved here, under the
            // field name built with the swapped seeds.
            if (cacheValid) {
                val minVolume = AudioTrack.getMinVolume()
                val volumeOffset = (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 18
                val marker = (19694 - View.MeasureSpec.getSize(0)).toChar()
                val complexValue = TypedValue.complexToFloat(0)
                val holderClass = ClassResolver.resolve(
                    volumeOffset,
                    marker,
                    93 - (if (complexValue > 0.0f) 1 else if (complexValue == 0.0f) 0 else -1)
                ) as Class<*>
                val data = fieldNameData
                val seed = (-data[6]).toByte()
                checkData = holderClass.getField(
                    decodeFieldName(seed.toShort(), seed.toShort(), data[31].toInt())
                ).get(null) as Array<Any?>
            } else {
                // Stale cache: a Context is taken from a static method named by decodeChars
                // without reversal, and its applicationContext is used in its place when one is
                // returned.
                val contextClassName = arrayOfNulls<Any>(1)
                decodeChars(false, intArrayOf(), byteArrayOf(), contextClassName)
                val contextClass = Class.forName(contextClassName[0] as String)
                val contextMethodName = arrayOfNulls<Any>(1)
                decodeChars(false, intArrayOf(), byteArrayOf(), contextMethodName)
                var context = contextClass.getMethod(contextMethodName[0] as String).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                // Without a Context the whole check is skipped, and toString falls through to the
                // plain string.
                if (context == null) {
                    return@check
                }
                // The Int computed here is passed, together with the constant 4, to the check
                // method below.
                val checkValue = try {
                    val classLengthSeed = classNameData[25]
                    val classValueSeed = (-classNameData[32]).toByte()
                    val valueClassName = arrayOfNulls<Any>(1)
                    decodeClassName(37, classLengthSeed.toShort(), classValueSeed, valueClassName)
                    val valueClass = Class.forName(valueClassName[0] as String)
                    val methodIndexSeed = (-classNameData[35]).toByte()
                    val methodLengthSeed = classNameData[25]
                    val valueMethodName = arrayOfNulls<Any>(1)
                    decodeClassName(
                        methodIndexSeed.toInt(),
                        methodLengthSeed.toShort(),
                        (methodLengthSeed.toInt() or 8).toByte(),
                        valueMethodName
                    )
                    // The decoded method takes one Object parameter and receives this Viewers
                    // instance.
                    valueClass.getMethod(valueMethodName[0] as String, Any::class.java).invoke(null, this) as Int
                } catch (e: Throwable) {
                    // This unwraps InvocationTargetException so that the exception raised inside
                    // the invoked method reaches the caller; if there is no cause, the throwable
                    // itself is rethrown.
                    throw e.cause ?: e
                }
                // This calls a static method that takes a Context and two ints; its result must
                // hold an IntArray at index 0 and at index 1, because both are cast after the
                // branch.
                checkData = try {
                    val checkClass = Class.forName(
                        decodeMethodName(
                            methodNameData[29].toShort(),
                            (-methodNameData[10]).toByte().toShort(),
                            methodNameData[29].toInt()
                        )
                    )
                    val seed = methodNameData[10]
                    val checkMethodName = decodeMethodName(
                        seed.toShort(),
                        (seed.toInt() or 0x26).toByte().toShort(),
                        methodNameData[10].toInt()
                    )
                    val contextTypeName = arrayOfNulls<Any>(1)
                    decodeClassName(
                        classNameData[25].toInt(),
                        classNameData[9].toShort(),
                        classNameData[25],
                        contextTypeName
                    )
                    checkClass.getMethod(
                        checkMethodName,
                        Class.forName(contextTypeName[0] as String),
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType
                    ).invoke(null, context, checkValue, 4) as Array<Any?>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The new array is stored before the new timestamp, so if storing the time fails,
                // the old timestamp stays beside the new array.
                val storeClass = ClassResolver.resolve(
                    View.combineMeasuredStates(0, 0) + 18,
                    (KeyEvent.normalizeMetaState(0) + 19694).toChar(),
                    (ViewConfiguration.getDoubleTapTimeout() shr 16) + 93
                ) as Class<*>
                val storeData = fieldNameData
                val storeSeed = (-storeData[6]).toByte()
                storeClass.getField(
                    decodeFieldName(storeSeed.toShort(), storeSeed.toShort(), storeData[31].toInt())
                ).set(null, checkData)
                // The same clock call is used as in the cache test, so the stored time and the
                // later comparison share units.
                val now = try {
                    val clockClassName = arrayOfNulls<Any>(1)
                    decodeChars(true, intArrayOf(), byteArrayOf(), clockClassName)
                    val clockClass = Class.forName(clockClassName[0] as String)
                    val clockMethodName = arrayOfNulls<Any>(1)
                    decodeChars(true, intArrayOf(), byteArrayOf(), clockMethodName)
                    clockClass.getDeclaredMethod(clockMethodName[0] as String).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val modeOffset = 18 - View.MeasureSpec.getMode(0)
                val threadMarker = (19694 - (Process.myTid() shr 22)).toChar()
                val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                val timeClass = ClassResolver.resolve(
                    modeOffset,
                    threadMarker,
                    (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1) + 93
                ) as Class<*>
                val timeData = fieldNameData
                val timeSeed = timeData[31]
                timeClass.getField(
                    decodeFieldName(timeSeed.toShort(), timeSeed.toShort(), (-timeData[6]).toByte().toInt())
                ).set(null, now)
            }
            // Only the first element of each IntArray is compared.
            val expected = (checkData[1] as IntArray)[0]
            val actual = (checkData[0] as IntArray)[0]
            // A mismatch ends in an exception.
            if (actual != expected) {
                // On a mismatch, checkData is passed to two static methods,
                // RemoteActionCompatParcelizer and then write, each taking an Object array on a
                // class from ClassResolver; their results are collected in call order.
                val results = ArrayList<Any?>()
                val first = try {
                    val priorityOffset = ((Process.getThreadPriority(0) + 20) shr 6) + 34
                    val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                    (ClassResolver.resolve(
                        priorityOffset,
                        ((if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1) + 11457).toChar(),
                        1134 - (ViewConfiguration.getEdgeSlop() shr 16)
                    ) as Class<*>)
                        .getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java).invoke(null, checkData)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                results.add(first)
                val second = try {
                    (ClassResolver.resolve(
                        TextUtils.indexOf("", "", 0) + 34,
                        ((ViewConfiguration.getScrollBarSize() shr 8) + 11457).toChar(),
                        1134 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)
                    ) as Class<*>)
                        .getMethod("write", Array<Any>::class.java).invoke(null, checkData)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                results.add(second)
                Toast.makeText(null, actual + (null as Int?)!!, Toast.LENGTH_LONG).show()
            }
        }
        // The text uses the same layout as a generated data-class string and is reached whether
        // the check was skipped, reused or recomputed without a mismatch.
        return "Viewers(length=$length, count=$count, participants=$participants)"
    }

    /**
     * Holds the tables and seeds that the decoders read; the JvmField members are exposed to Java
     * as plain static fields.
     */
    companion object {
        @JvmField
        val methodNameData = byteArrayOf()

        @JvmField
        val methodNameSeed = 92

        @JvmField
        val fieldNameData = byteArrayOf()

        @JvmField
        val fieldNameSeed = 46

        private var classNameData = byteArrayOf()

        @JvmField
        val classNameSeed = 201

        /**
         * Set by initCipherChars from the companion init block, so it is assigned before any
         * decodeChars call from toString; decodeChars unmasks it only when it is non-null.
         */
        private var cipherChars: CharArray? = null

        init {
            initCipherChars()
        }

        /**
         * Each call replaces cipherChars with a new array.
         */
        internal fun initCipherChars() {
            cipherChars = charArrayOf()
        }

        // Decodes a string from the masked character table into out[0].
        private fun decodeChars(reverse: Boolean, params: IntArray, shifts: ByteArray?, out: Array<Any?>) {
            // params holds offset, length, subtract amount and rotation, in that order; the steps
            // run in the order unmask, copy, shift, rotate, reverse, subtract.
            val counter = IndexHolder()
            val offset = params[0]
            val length = params[1]
            val subtract = params[2]
            val rotation = params[3]
            var source = cipherChars
            if (source != null) {
                val size = source.size
                val unmasked = CharArray(size)
                for (i in 0 until size) {
                    // Each char is XORed with a fixed 64-bit mask and cut back to 16 bits, so only
                    // the low 16 bits of the mask change the result.
                    unmasked[i] = (source[i].code.toLong() xor -0x4a92178df40bf166L).toInt().toChar()
                }
                source = unmasked
            }
            var result = CharArray(length)
            System.arraycopy(source, offset, result, 0, length)
            if (shifts != null) {
                val shifted = CharArray(length)
                counter.index = 0
                var previous = '\u0000'
                while (counter.index < length) {
                    // Each output char is twice the input char minus the previous output char,
                    // plus one where shifts holds 1; for example, input 'a' (97) with previous 0
                    // and shift 0 gives 194, which then becomes previous for the next char.
                    if (shifts[counter.index].toInt() == 1) {
                        shifted[counter.index] = ((result[counter.index].code shl 1) + 1 - previous.code).toChar()
                    } else {
                        shifted[counter.index] = ((result[counter.index].code shl 1) - previous.code).toChar()
                    }
                    previous = shifted[counter.index]
                    counter.index++
                }
                result = shifted
            }
            // This rotates left by rotation: with length 5 and rotation 2, the chars abcde become
            // cdeab, since the first two chars move to index 3.
            if (rotation > 0) {
                val copy = CharArray(length)
                System.arraycopy(result, 0, copy, 0, length)
                val split = length - rotation
                System.arraycopy(copy, 0, result, split, rotation)
                System.arraycopy(copy, rotation, result, 0, split)
            }
            if (reverse) {
                val reversed = CharArray(length)
                counter.index = 0
                while (counter.index < length) {
                    reversed[counter.index] = result[length - counter.index - 1]
                    counter.index++
                }
                result = reversed
            }
            // params[2] is subtracted from every char; a value of zero or below leaves the chars
            // unchanged.
            if (subtract > 0) {
                counter.index = 0
                while (counter.index < length) {
                    result[counter.index] = (result[counter.index].code - params[2]).toChar()
                    counter.index++
                }
            }
            out[0] = String(result)
        }

        // Decodes a string from fieldNameData.
        private fun decodeFieldName(lengthSeed: Short, valueSeed: Short, indexSeed: Int): String {
            // Length, start value and start index are linear in the seeds; for example, lengthSeed
            // 1 gives 31 - 27 = 4 bytes, valueSeed 0 starts at 65, and indexSeed 0 starts reading
            // the table at index 4.
            val length = 31 - lengthSeed * 27
            val data: ByteArray? = fieldNameData
            var value = valueSeed * 49 + 65
            var index = indexSeed * 3 + 4
            val decoded = ByteArray(length)
            val last = length - 1
            var position = 0
            if (data == null) {
                var next = index
                next++
                value = value - index + 2
                index = next
            }
            // Each following byte is the previous value minus the table byte plus 2; for example,
            // 65 with table byte 3 gives 64. Decoding as ISO-8859-1 maps each byte to one char.
            while (true) {
                decoded[position] = value.toByte()
                if (position == last) {
                    return String(decoded, Charsets.ISO_8859_1)
                }
                position++
                val step = data!![index]
                index++
                value = value - step + 2
            }
        }

        // Decodes a string from methodNameData.
        private fun decodeMethodName(lengthSeed: Short, indexSeed: Short, valueSeed: Int): String {
            // lengthSeed 0 gives 41 bytes and 1 gives 28; each next value adds the table byte plus
            // 2, and because the index is incremented before it is read, the first table byte used
            // is at indexSeed + 5.
            val length = 41 - lengthSeed * 13
            val data: ByteArray? = methodNameData
            var index = indexSeed + 4
            var value = 111 - valueSeed * 29
            val decoded = ByteArray(length)
            var position = -1
            val last = length - 1
            if (data == null) {
                value = index + value + 2
                position = -1
            }
            while (true) {
                position++
                decoded[position] = value.toByte()
                if (position == last) {
                    return String(decoded, Charsets.ISO_8859_1)
                }
                index++
                value = value + data!![index] + 2
            }
        }

        // Decodes a string from classNameData into out[0].
        private fun decodeClassName(indexSeed: Int, lengthSeed: Short, valueSeed: Byte, out: Array<Any?>) {
            val data: ByteArray? = classNameData
            // length is lengthSeed * 7 + 16, so seed 2 gives 30 bytes; each following value is the
            // previous one minus the table byte minus 4, read from indexSeed + 4 onward.
            val length = lengthSeed * 7 + 16
            var index = indexSeed + 4
            var value = valueSeed + 97
            val decoded = ByteArray(length)
            var position = 0
            if (data == null) {
                index++
                value = value - length - 4
            }
            while (true) {
                decoded[position] = value.toByte()
                // The pre-increment makes the string complete after exactly length bytes have been
                // written.
                if (++position == length) {
                    out[0] = String(decoded, Charsets.ISO_8859_1)
                    return
                }
                val step = data!![index]
                index++
                value = value - step - 4
            }
        }
    }
}
