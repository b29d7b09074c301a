/*
 * Pairs a document url with its translations and returns the url only after a check whose outcome
 * is cached in static fields of classes fetched through ClassLookup. getUrl compares a stored long
 * stamp with a clock value read by reflection. While the stamp is fresh it reuses a stored state
 * array. Otherwise it runs a reflected check on this object, turns the Int result into a new state
 * array, and stores both the array and a new stamp. Every reflected name is built at runtime by
 * the companion's decoders from its byte and char tables.
 */
package com.prirero.android.legalrequirements.data

import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import java.io.Serializable
import protection.ClassLookup
import protection.DecodeCursor

/**
 * The url is private so callers must go through getUrl, while the translations list is exposed
 * directly without any check.
 */
data class CachedLegalDocumentLink(private val url: String = "", val htmlDataTranslations: List<CachedLegalDocumentData> = arrayListOf()): Serializable {

    // Runs an integrity check before handing out the url; a stored check result is reused while its timestamp is recent
    fun getUrl(): String {

        // Any failure while reading the stamp or the clock, including a missing class, field or
        // method, surfaces as a RuntimeException with no message or cause.
        val reuseStoredResult = try {
            val stampHolder = ClassLookup.lookup(16 - (KeyEvent.getMaxKeyCode() shr 16),
                    (ExpandableListView.getPackedPositionChild(0L) + 11525).toChar(),
                    76 - TextUtils.indexOf("", '0', 0, 0)) as Class<*>
            val offset = lookupPos[48]
            val length = (lookupPos[19] - 1).toByte()
            val stamp = stampHolder.getField(decodeLookupName(offset.toInt(), length, length.toShort())).getLong(null)
            // A stamp of -1 forces a fresh check whatever the clock reads.
            if (stamp == -1L) {
                false
            } else {
                val clockClassName = arrayOfNulls<Any>(1)
                decodeChars(byteArrayOf(), (ViewConfiguration.getJumpTapTimeout() shr 16) + 127, null, null, clockClassName)
                val clockClass = Class.forName(clockClassName[0] as String)
                val clockMethodName = arrayOfNulls<Any>(1)
                decodeChars(byteArrayOf(), 127 - Color.blue(0), null, null, clockMethodName)
                // The stored state is reused while the stamp plus SHORT_DELAY is not below the
                // clock value: with a stamp of 10000, a reading of 11969 reuses it and 11970 runs
                // the check again.
                stamp + SHORT_DELAY >= (clockClass.getDeclaredMethod(clockMethodName[0] as String).invoke(null) as Long)
            }
        } catch (e: Exception) {
            throw RuntimeException()
        }

        val state: Array<*>
        if (reuseStoredResult) {
            val resultHolder = ClassLookup.lookup(TextUtils.indexOf("", '0', 0) + 17,
                    (Color.rgb(0, 0, 0) + 16788740).toChar(),
                    Gravity.getAbsoluteGravity(0, 0) + 77) as Class<*>
            // The same decoded field name is written in the other branch, so both branches share
            // one static state field; epochTime2 and 0xf9 is 55 & 0xF9 = 49.
            state = resultHolder.getField(decodeLookupName(lookupPos[13].toInt(), (epochTime2 and 0xf9).toByte(),
                    (lookupPos[55] - 1).toByte().toShort())).get(null) as Array<*>
        } else {
            val checkResult = try {
                // The check class and method names both come from decodeClassName keyed on
                // classNameBytes[5]; the method takes one Any argument and receives this link.
                val classKey = (classNameBytes[5] - 1).toByte()
                val classShift = classNameBytes[5]
                val className = arrayOfNulls<Any>(1)
                decodeClassName(classKey, classShift.toInt(), classShift, className)
                val checkClass = Class.forName(className[0] as String)
                val methodKey = (classNameBytes[5] - 1).toByte()
                val methodName = arrayOfNulls<Any>(1)
                decodeClassName(methodKey, methodKey.toInt(), methodKey, methodName)
                checkClass.getMethod(methodName[0] as String, Any::class.java).invoke(null, this) as Int
            } catch (e: Throwable) {
                // Reflective invoke wraps errors thrown by the called method, so its cause is
                // rethrown to keep the original exception type.
                throw e.cause ?: e
            }

            state = try {
                // The check's Int result goes to a static method taking one Int, which returns the
                // state array examined at the end of getUrl.
                val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                (ClassLookup.lookup(TextUtils.lastIndexOf("", '0', 0, 0) + 17,
                        (11523 - KeyEvent.getModifierMetaStateMask().toByte()).toChar(),
                        packedPositionForGroup.compareTo(0L) + 77) as Class<*>)
                        .getMethod(decodeLookupName((lookupPos[19] - 1).toByte().toInt(), lookupPos[18], lookupPos[5].toShort()),
                                Int::class.javaPrimitiveType)
                        .invoke(null, checkResult) as Array<*>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }

            val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
            val resultHolder = ClassLookup.lookup(16 - (ViewConfiguration.getMaximumFlingVelocity() shr 16),
                    (11524 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)).toChar(),
                    77 - packedPositionForGroup.compareTo(0L)) as Class<*>
            // The state is stored before the stamp, so a stamp is only written once its matching
            // state exists.
            resultHolder.getField(decodeLookupName(lookupPos[13].toInt(), (epochTime2 and 0xf9).toByte(),
                    (lookupPos[55] - 1).toByte().toShort())).set(null, state)

            val currentTime = try {
                val clockClassName = arrayOfNulls<Any>(1)
                decodeChars(byteArrayOf(), MotionEvent.axisFromString("") + 128, null, null, clockClassName)
                val clockClass = Class.forName(clockClassName[0] as String)
                val clockMethodName = arrayOfNulls<Any>(1)
                decodeChars(byteArrayOf(), View.MeasureSpec.makeMeasureSpec(0, 0) + 127, null, null, clockMethodName)
                clockClass.getDeclaredMethod(clockMethodName[0] as String).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }

            val stampHolder = ClassLookup.lookup(Color.blue(0) + 16,
                    ((ViewConfiguration.getFadingEdgeLength() shr 16) + 11524).toChar(),
                    ExpandableListView.getPackedPositionGroup(0L) + 77) as Class<*>
            val offset = lookupPos[48]
            val length = (lookupPos[19] - 1).toByte()
            // The stamp is written under the same decoded name read at the top of getUrl, which
            // enables reuse on the next call.
            stampHolder.getField(decodeLookupName(offset.toInt(), length, length.toShort())).set(null, currentTime)
        }

        // Index 1 holds the expected value and index 0 the actual one, each as the first element
        // of an IntArray; a mismatch throws with the actual value as its message, and the url is
        // returned only on a match.
        val expected = (state[1] as IntArray)[0]
        val actual = (state[0] as IntArray)[0]
        if (actual != expected) {
            ArrayList<String>().add(state[2] as String)
            throw RuntimeException(actual.toString())
        }

        return url
    }

    companion object {
        @JvmField
        val lookupPos = byteArrayOf()
        const val epochTime2: Int = 55
        private var classNameBytes = byteArrayOf()
        const val CHECK_SEED = 146
        private var charTable: CharArray? = null
        private var bytesSelected = false
        private var charsSelected = false
        private var charKey = 0
        private const val SHORT_DELAY = 1969

        /**
         * The decoder state is set when the companion is first initialized, before any getUrl call
         * can decode a name.
         */
        init {
            initDecoder()
        }

        internal fun initDecoder() {
            // With bytesSelected set, decodeChars takes its byte-array path; charKey is later
            // XORed with a fixed constant to form the subtraction key.
            bytesSelected = true
            charTable = charArrayOf()
            charsSelected = true
            charKey = 1365112225
        }

        // Decodes a name from the char table, reading the indices in reverse order
        private fun decodeChars(bytes: ByteArray?, shift: Int, chars: CharArray?, ints: IntArray?, out: Array<Any?>) {
            val cursor = DecodeCursor()
            var table = charTable
            if (table != null) {
                val length = table.size
                val decoded = CharArray(length)
                for (i in 0 until length) {
                    // The Long result is cut to Int and then to Char, so only the constant's low
                    // bits affect each table char.
                    decoded[i] = (table[i].code.toLong() xor 0xad1119da515df553uL.toLong()).toInt().toChar()
                }
                table = decoded
            }
            val key = (0xad1119da515df553uL.toLong() xor charKey.toLong()).toInt()
            // Only the first selected input kind is used: bytes add shift to each table index,
            // chars and ints subtract it, and all three read the input from its last element
            // backwards.
            if (bytesSelected) {
                cursor.length = bytes!!.size
                val decoded = CharArray(cursor.length)
                cursor.index = 0
                while (cursor.index < cursor.length) {
                    decoded[cursor.index] = table!![bytes[cursor.length - 1 - cursor.index] + shift] - key
                    cursor.index++
                }
                out[0] = String(decoded)
                return
            }
            if (charsSelected) {
                cursor.length = chars!!.size
                val decoded = CharArray(cursor.length)
                cursor.index = 0
                while (cursor.index < cursor.length) {
                    decoded[cursor.index] = table!![chars[cursor.length - 1 - cursor.index].code - shift] - key
                    cursor.index++
                }
                out[0] = String(decoded)
                return
            }
            cursor.length = ints!!.size
            val decoded = CharArray(cursor.length)
            cursor.index = 0
            while (cursor.index < cursor.length) {
                decoded[cursor.index] = table!![ints[cursor.length - 1 - cursor.index] - shift] - key
                cursor.index++
            }
            out[0] = String(decoded)
        }

        // Builds a member name as a running sum over lookupPos
        private fun decodeLookupName(offset: Int, length: Byte, startShift: Short): String {

            val byteArray13 = lookupPos
            // The name has startShift + 5 bytes; the first is offset * 2 + 73 and each next one
            // adds lookupPos[len] - 16, with len starting at 53 - length. For offset 0 and
            // startShift 2 the result is 7 bytes starting with 73.
            val patternBytes = ByteArray(startShift + 5)
            var len = 53 - length
            var cipherIndex = offset * 2 + 73
            val endStartShift = patternBytes.size - 1
            var byteOffset = 0
            if (byteArray13 == null) {
                cipherIndex = len + cipherIndex - 16
                len++
            }
            while (true) {
                patternBytes[byteOffset] = cipherIndex.toByte()
                if (byteOffset == endStartShift) {
                    return String(patternBytes, Charsets.ISO_8859_1)
                }
                byteOffset++
                cipherIndex = cipherIndex + byteArray13[len] - 16
                len++
            }
        }

        // Builds a class or method name as a running difference over classNameBytes
        private fun decodeClassName(key: Byte, position: Int, shift: Byte, out: Array<Any?>) {
            // The name has key * 2 + 16 bytes, the first being shift + 105; each next one
            // subtracts classNameBytes[bytePosition] and adds 2, with bytePosition starting at
            // position * 15 + 4. For key 1 and shift 2 that is 18 bytes starting with 107.
            var bytePosition = position * 15 + 4
            var value = shift + 105
            val size = key * 2 + 16
            val source = classNameBytes
            val decoded = ByteArray(size)
            var index = -1
            val last = size - 1
            if (source == null) {
                index = -1
                value = bytePosition - last + 2
                bytePosition++
            }
            while (true) {
                index++
                decoded[index] = value.toByte()
                if (index == last) {
                    out[0] = String(decoded, Charsets.ISO_8859_1)
                    return
                }
                value = value - source[bytePosition] + 2
                bytePosition++
            }
        }
    }
}
