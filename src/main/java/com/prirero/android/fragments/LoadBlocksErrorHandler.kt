/*
 * Handles an error raised while loading blocks by first running a consistency check and then
 * passing the error to LogFacade.report. The check needs a pair of int arrays, which it reads from
 * a static field on a class found through ClassResolver. When the cached stamp is -1 or older than
 * 1950 clock units, it instead recomputes the arrays by invoking a reflected method with the
 * application context and a seed, then stores both the arrays and a fresh stamp back into static
 * fields. All class, method and field names are produced at run time by the private decoders in
 * the companion object, from its byte and char tables.
 */
package com.prirero.android.fragments

import android.content.Context
import android.graphics.Color
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.Toast
import common.ClassResolver
import o.LogFacade
import common.MismatchReport

/**
 * Shaped as a suspend function of a collector and a Throwable so it fits a flow error callback of
 * that type; the collector argument is not used by the shown code.
 */
internal class LoadBlocksErrorHandler : suspend (Any?, Throwable) -> Unit {

    override suspend fun invoke(collector: Any?, error: Throwable) {
        // Compares two values stored on a resolved class, refreshing them through reflection
        // when the stored stamp is unset or outdated, and fails hard when they differ.
        run check@{
            // useStored is true only when the stamp is not -1 and stamp + 1950 is at least the
            // current value of the reflected clock; e.g. stamp 10000 with clock 11000 keeps the
            // cached arrays, while clock 12000 forces a refresh.
            val useStored = try {
                // Each resolve argument adds a fixed offset to a framework call made on empty or
                // zero input.
                val holder = ClassResolver.resolve(
                    TextUtils.getOffsetBefore("", 0) + 16,
                    (TextUtils.lastIndexOf("", '0', 0, 0) + 11525).toChar(),
                    77 - KeyEvent.getDeadChar(0, 0)
                ) as Class<*>
                // One table byte serves as all three decoder seeds, so the read here and the write
                // on the refresh path use the same decoded field name.
                val stampSeed = ENCODED_DATA[6]
                val stamp = holder.getField(decodeLookupName(stampSeed, stampSeed, stampSeed.toShort())).getLong(null)
                // -1 marks a stamp that was never set and forces a refresh.
                if (stamp == -1L) {
                    false
                } else {
                    val clockName = arrayOfNulls<Any>(1)
                    decodeCharName(
                        (46 - (Process.myTid() shr 22)).toByte(),
                        charArrayOf(),
                        22 - (ViewConfiguration.getEdgeSlop() shr 16),
                        clockName
                    )
                    val clock = Class.forName(clockName[0] as String)
                    val timeName = arrayOfNulls<Any>(1)
                    decodeCharName(
                        (65 - Color.red(0)).toByte(),
                        charArrayOf(),
                        TextUtils.indexOf("", '0') + 16,
                        timeName
                    )
                    stamp + 1950L >= clock.getDeclaredMethod(timeName[0] as String).invoke(null) as Long
                }
            } catch (e: Exception) {
                // Any reflective failure is replaced by a RuntimeException with no message or
                // cause.
                throw RuntimeException()
            }

            val result: Array<*>
            // Reuse path: the arrays come from a static field named by the negated
            // ENCODED_DATA[18] seed, the same name the refresh path uses for its method and its
            // store.
            if (useStored) {
                val packedPosition = ExpandableListView.getPackedPositionForGroup(0)
                val holder = ClassResolver.resolve(
                    View.combineMeasuredStates(0, 0) + 16,
                    (11524 - TextUtils.indexOf("", "", 0, 0)).toChar(),
                    77 - (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1)
                ) as Class<*>
                val resultSeed = (-ENCODED_DATA[18]).toByte()
                result = holder.getField(decodeLookupName(resultSeed, resultSeed, resultSeed.toShort()))
                    .get(null) as Array<*>
            } else {
                val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                val providerName = arrayOfNulls<Any>(1)
                decodeCharName(
                    ((if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1) + 81).toByte(),
                    charArrayOf(),
                    26 - View.MeasureSpec.getMode(0),
                    providerName
                )
                val provider = Class.forName(providerName[0] as String)
                val getterName = arrayOfNulls<Any>(1)
                decodeCharName(
                    (KeyEvent.keyCodeFromString("") + 39).toByte(),
                    charArrayOf(),
                    18 - ExpandableListView.getPackedPositionGroup(0L),
                    getterName
                )
                // The Context comes from a no-argument static method on the decoded class; if it
                // or its application context is null, the labeled block exits, skipping the
                // comparison but not the error report.
                val context = (provider.getMethod(getterName[0] as String).invoke(null) as Context?)
                    ?.applicationContext
                    ?: return@check

                // The seed is the Int returned by a static one-argument method called with this
                // handler; the class and method names are decoded from seeds derived from
                // lookupBytes[5]. Unwrapping the cause rethrows the callee's own exception rather
                // than the reflection wrapper.
                val seed = try {
                    val classIndex = (-lookupBytes[5]).toByte()
                    val classSeed = (classIndex - 1).toByte()
                    val seedClassName = arrayOfNulls<Any>(1)
                    decodeByteName(classIndex, classSeed.toShort(), classSeed.toShort(), seedClassName)
                    val seedClass = Class.forName(seedClassName[0] as String)
                    val methodIndex = (lookupBytes[5] + 1).toByte()
                    val methodSeed = (-lookupBytes[5]).toByte()
                    val seedMethodName = arrayOfNulls<Any>(1)
                    decodeByteName(methodIndex, methodSeed.toShort(), (methodSeed - 1).toByte().toShort(), seedMethodName)
                    seedClass.getMethod(seedMethodName[0] as String, Any::class.java).invoke(null, this) as Int
                } catch (t: Throwable) {
                    throw t.cause ?: t
                }

                // The fresh arrays come from a static method taking the Context and the seed.
                result = try {
                    val holder = ClassResolver.resolve(
                        16 - View.MeasureSpec.getMode(0),
                        (11524 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)).toChar(),
                        TextUtils.indexOf("", '0', 0) + 78
                    ) as Class<*>
                    val resultSeed = (-ENCODED_DATA[18]).toByte()
                    holder.getMethod(
                        decodeLookupName(resultSeed, resultSeed, resultSeed.toShort()),
                        Context::class.java,
                        Int::class.javaPrimitiveType
                    ).invoke(null, context, seed) as Array<*>
                } catch (t: Throwable) {
                    throw t.cause ?: t
                }

                val threadTime = SystemClock.currentThreadTimeMillis()
                val resultHolder = ClassResolver.resolve(
                    (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1) + 15,
                    (11524 - Color.alpha(0)).toChar(),
                    (KeyEvent.getMaxKeyCode() shr 16) + 77
                ) as Class<*>
                val storeSeed = (-ENCODED_DATA[18]).toByte()
                // The arrays are stored before the clock is read, so a failure while reading the
                // time leaves the new arrays with the old stamp, and the next call refreshes
                // again.
                resultHolder.getField(decodeLookupName(storeSeed, storeSeed, storeSeed.toShort())).set(null, result)

                // The current clock value becomes the new stamp; reflective failures again turn
                // into a bare RuntimeException.
                val now = try {
                    val fadeSeed = ((ViewConfiguration.getScrollBarFadeDuration() shr 16) + 46).toByte()
                    val clockTime = SystemClock.currentThreadTimeMillis()
                    val clockName = arrayOfNulls<Any>(1)
                    decodeCharName(
                        fadeSeed,
                        charArrayOf(),
                        (if (clockTime < -1L) -1 else if (clockTime == -1L) 0 else 1) + 21,
                        clockName
                    )
                    val clock = Class.forName(clockName[0] as String)
                    val timeName = arrayOfNulls<Any>(1)
                    decodeCharName(
                        (TextUtils.indexOf("", "", 0) + 65).toByte(),
                        charArrayOf(),
                        14 - TextUtils.lastIndexOf("", '0', 0),
                        timeName
                    )
                    clock.getDeclaredMethod(timeName[0] as String).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val stampHolder = ClassResolver.resolve(
                    (ViewConfiguration.getLongPressTimeout() shr 16) + 16,
                    (11524 - Color.argb(0, 0, 0, 0)).toChar(),
                    76 - TextUtils.lastIndexOf("", '0')
                ) as Class<*>
                val stampSeed = ENCODED_DATA[6]
                stampHolder.getField(decodeLookupName(stampSeed, stampSeed, stampSeed.toShort())).set(null, now)
            }

            // The result must hold at least two non-empty IntArray entries; index 1 gives the
            // expected value and index 0 the actual one.
            val expected = (result[1] as IntArray)[0]
            val actual = (result[0] as IntArray)[0]
            if (actual != expected) {
                // On a mismatch, after MismatchReport is built, the index actual * last % 2 - 1 is
                // always -1, because the product of two consecutive ints is even. For actual 3,
                // last is 2 and 6 % 2 - 1 = -1, so an ArrayIndexOutOfBoundsException is thrown
                // before Toast runs; an actual of 0 fails the same way, and a negative one fails
                // earlier when the array is sized.
                MismatchReport(actual, expected, 4)
                val values = IntArray(actual)
                val last = actual - 1
                values[last] = 1
                Toast.makeText(null, values[actual * last % 2 - 1], 1).show()
            }
        }
        // Runs after the check completes or leaves early through return@check; an exception thrown
        // by the check propagates instead.
        LogFacade.report(error)
    }

    companion object {
        /**
         * Byte table walked by decodeLookupName; its entries 6 and 18 also act as seeds in invoke.
         */
        val ENCODED_DATA = byteArrayOf()
        val SEED_INT = 134
        /**
         * Byte table walked by decodeByteName; entry 5 supplies the seeds for the seed method's
         * names.
         */
        private val lookupBytes = byteArrayOf()
        val LOOKUP_SEED = 143
        /**
         * Substitution table kept masked; decodeCharName unmasks a copy on each call.
         */
        private val lookupChars = charArrayOf()
        /**
         * Masked grid width; decodeCharName XORs it with the same 64-bit constant as the table.
         */
        private val lookupKey = '\u6228'

        // Decodes a name from pairs of input chars through the substitution table in lookupChars.
        private fun decodeCharName(shift: Byte, input: CharArray, length: Int, out: Array<Any?>) {
            // The unmasked chars go into a new array, so lookupChars itself is never changed.
            var table: CharArray? = lookupChars
            if (table != null) {
                val decoded = CharArray(table.size)
                for (index in table.indices) {
                    decoded[index] = (table[index].code.toLong() xor 0x46e75d6573ae622dL).toInt().toChar()
                }
                table = decoded
            }

            // key is the side of a square grid: a char c sits at row c / key and column c % key,
            // and the table is read row by row at row * key + column.
            val key = (0x46e75d6573ae622dL xor lookupKey.code.toLong()).toInt().toChar().code
            val chars = CharArray(length)
            val pairEnd: Int
            // An odd length leaves the last char unpaired, so it is only shifted; e.g. length 5
            // decodes pairs 0-1 and 2-3 and shifts index 4.
            if (length % 2 != 0) {
                pairEnd = length - 1
                chars[pairEnd] = (input[pairEnd].code - shift).toChar()
            } else {
                pairEnd = length
            }
            if (pairEnd > 1) {
                var index = 0
                while (index < pairEnd) {
                    val first = input[index].code
                    val second = input[index + 1].code
                    // Equal chars are shifted instead of looked up, since they share a cell.
                    if (first == second) {
                        chars[index] = (first - shift).toChar()
                        chars[index + 1] = (second - shift).toChar()
                    } else {
                        var firstRow = first / key
                        var firstCol = first % key
                        var secondRow = second / key
                        var secondCol = second % key
                        // Same column: each char takes the cell one row up, with adding key - 1
                        // before the modulo wrapping row 0 to the last row. Same row: each moves
                        // one column left in the same way. Otherwise the two chars swap columns.
                        if (firstCol == secondCol) {
                            firstRow = (firstRow + key - 1) % key
                            secondRow = (secondRow + key - 1) % key
                            chars[index] = table!![firstRow * key + firstCol]
                            chars[index + 1] = table!![secondRow * key + secondCol]
                        } else if (firstRow == secondRow) {
                            firstCol = (firstCol + key - 1) % key
                            secondCol = (secondCol + key - 1) % key
                            chars[index] = table!![firstRow * key + firstCol]
                            chars[index + 1] = table!![secondRow * key + secondCol]
                        } else {
                            chars[index] = table!![firstRow * key + secondCol]
                            chars[index + 1] = table!![secondRow * key + firstCol]
                        }
                    }
                    index += 2
                }
            }
            // The final XOR is applied to every char, the unpaired one included.
            for (index in 0 until length) {
                chars[index] = (chars[index].code xor 0x359a).toChar()
            }

            out[0] = String(chars)
        }

        // Builds a name from running differences over ENCODED_DATA.
        private fun decodeLookupName(indexSeed: Byte, valueSeed: Byte, lengthSeed: Short): String {
            // Seeds map linearly to length 31 - 3 * lengthSeed, start index 30 - 27 * indexSeed
            // and first byte 17 * valueSeed + 65; e.g. all seeds 1 give length 28, index 3 and
            // first byte 82.
            val length = 31 - lengthSeed * 3
            val data: ByteArray? = ENCODED_DATA
            var index = 30 - indexSeed * 27
            var value = valueSeed * 17 + 65
            val bytes = ByteArray(length)
            if (data == null) {
                value = index - length + 2
            }
            var position = 0
            while (true) {
                // Each later byte is the previous one minus the next table byte plus 2, and the
                // index is incremented before each read. The bytes are read as ISO-8859-1, so each
                // byte becomes exactly one char.
                val next = position + 1
                bytes[position] = value.toByte()
                if (next == length) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                index++
                value = value - data!![index] + 2
                position = next
            }
        }

        // Builds a name from running sums over lookupBytes.
        private fun decodeByteName(indexSeed: Byte, valueSeed: Short, lengthSeed: Short, out: Array<Any?>) {
            val data: ByteArray? = lookupBytes
            // Seeds map to start index 15 * indexSeed + 4, first byte 106 - valueSeed and length
            // 16 - 2 * lengthSeed; e.g. seeds 1, 2, 2 give index 19, first byte 104 and length 12.
            var index = indexSeed * 15 + 4
            var value = 106 - valueSeed
            val length = 16 - lengthSeed * 2
            val bytes = ByteArray(length)
            val last = length - 1
            if (data == null) {
                value = index + last + 2
                index++
            }
            var position = 0
            while (true) {
                bytes[position] = value.toByte()
                if (position == last) {
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                position++
                value = value + data!![index] + 2
                index++
            }
        }
    }
}
