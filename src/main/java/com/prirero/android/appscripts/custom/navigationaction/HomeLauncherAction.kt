/*
 * Builds the home-launcher navigation response from the constructor's navDoc and the current
 * theme's navigation settings. handleAppScript copies navDoc and reads a background colour from
 * the theme's nav tree under a key produced by decode. When that node is text, it stores the
 * colour under a second decoded key and returns the copy wrapped under "response". decode turns a
 * character array into a string using a grid-width key, a substitution table mapped through
 * reflective calls, pairwise grid lookups and a final xor pass. The companion's tick and tock
 * counters are shared by all instances and stepped modulo 128, with their parity choosing between
 * branches.
 */
package com.prirero.android.appscripts.custom.navigationaction

import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.AppScriptInfo
import core.CipherState
import core.ClassLookup
import common.ViewUtils.Localizer

/**
 * Both constructor values may be null; handleAppScript returns null unless both are present.
 */
class HomeLauncherAction(private val navDoc: Map<String, Any>?, private val themeHelper: ThemeHelper?) : NavigationAction() {

    /**
     * Returns navDoc as stored; the counter updates around the read only advance the shared
     * companion state and do not affect the result.
     */
    fun getNavDoc(): Map<String, Any>? {
        val tick = accessTock + 15
        accessTick = tick % 128
        val navDoc = this.navDoc
        val tock = accessTick + 77
        accessTock = tock % 128
        return navDoc
    }

    /**
     * Returns themeHelper as stored; the counter arithmetic changes only companion state.
     */
    fun getThemeHelper(): ThemeHelper? {
        val tick = accessTick + 101
        accessTock = tick % 128
        val themeHelper = this.themeHelper
        if (tick % 2 == 0) {
            (null as Array<Any>?)!!.size
        }
        val tock = accessTock + 93
        accessTick = tock % 128
        return themeHelper
    }

    override fun handleAppScript(
        prireRoEvent: PrireRoEvent,
        appScriptInfo: AppScriptInfo,
        launchParams: Localizer
    ): Map<String, Any>? {
        // The return inside this let leaves handleAppScript itself, so with both values present
        // the result is a single-entry map keyed "response"; a missing navDoc or themeHelper
        // yields null.
        return navDoc?.let { navDoc ->
            val tick = accessTick + 23
            accessTock = tick % 128
            val themeHelper = this.themeHelper ?: return null
            val tock = accessTock + 35
            accessTick = tock % 128

            // Working on a mutable copy leaves the caller's navDoc untouched while an extra entry
            // may be added below.
            val response = navDoc.toMutableMap()

            // The theme's nav tree is walked by key; get, isTextual and asText below are called on
            // its nodes.
            val navs = themeHelper.getTheme().mNavs

            val quartSec = CdmaCellLocation.convertQuartSecToDecDegrees(0)
            val navKeyResult = arrayOfNulls<Any>(1)
            decode(
                8 - (if (quartSec > 0.0) 1 else if (quartSec == 0.0) 0 else -1),
                charArrayOf(),
                (33 - ImageFormat.getBitsPerPixel(0)).toByte(),
                navKeyResult
            )
            // The decoded string is interned and used as the key of the nav entry whose view
            // settings are read.
            val navKey = (navKeyResult[0] as String).intern()

            // The chain walks navs, then the decoded key, then "view", then "background_color";
            // the final node may hold a non-text value.
            val backgroundColorNode = navs
                .get(navKey)
                .get("view")
                .get("background_color")

            // Only a textual node yields a colour string; any other node gives null, and the
            // response then carries no extra entry.
            val backgroundColor = if (backgroundColorNode.isTextual) {
                backgroundColorNode.asText()
            } else {
                val check = accessTick + 119
                accessTock = check % 128
                if (check % 2 == 0) {
                    (null as HomeLauncherAction?)!!.superHashCode()
                }
                null
            }

            backgroundColor?.let {
                val threadMillis = SystemClock.currentThreadTimeMillis()
                val targetKeyResult = arrayOfNulls<Any>(1)
                decode(
                    6 - (if (threadMillis < -1L) -1 else if (threadMillis == -1L) 0 else 1),
                    charArrayOf(),
                    ((ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 26).toByte(),
                    targetKeyResult
                )
                // The colour is nested as view → background_color under a second decoded key,
                // replacing any entry navDoc already had under that key.
                response[(targetKeyResult[0] as String).intern()] = mapOf("view" to mapOf("background_color" to it))
            }

            return mapOf("response" to response)
        }
    }

    /**
     * Calls the inherited hashCode, bypassing any override in this class.
     */
    private fun superHashCode(): Int = super.hashCode()

    companion object {
        @JvmField
        val NAME_BYTES = byteArrayOf()
        // Only its low two bits are used, through NAME_SEED and 3, which gives 245 and 3 = 1.
        const val NAME_SEED = 245

        // Counters that drive the branch choices below
        private var decodeTick = 0
        private var decodeTock = 1
        private var accessTick = 0
        private var accessTock = 1

        // Substitution table that decode indexes as row * key + column; while it is null, the
        // per-character mapping pass is skipped.
        private var table: CharArray? = null
        // Mapped through a reflective call at the start of each decode to give the grid width used
        // for row and column arithmetic.
        private var gridKey = '\u0000'

        // Runs once when the companion is first initialised, so table and gridKey are set before
        // any decode call.
        init {
            initCipher()
            val tick = accessTick + 7
            accessTock = tick % 128
            if (tick % 2 == 0) {
                (null as HomeLauncherAction?)!!.superHashCode()
            }
        }

        internal fun initCipher() {
            table = charArrayOf()
            gridKey = '\u622e'
        }

        // Rethrows the cause of a failed reflective call when there is one
        private inline fun <T> invokeUnwrapped(block: () -> T): T {
            try {
                return block()
            } catch (e: Throwable) {
                // A reflective invoke wraps an exception thrown by the called method, so its cause
                // is rethrown to surface the real error; exceptions without a cause propagate
                // unchanged.
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
        }

        // Decodes an encoded string of the given length into out[0]
        private fun decode(length: Int, encoded: CharArray, shift: Byte, out: Array<Any?>) {
            // One CipherState carries the pair index, the two characters and their rows and
            // columns; it is also passed as an argument to the reflective helpers below.
            val state = CipherState()
            var cipherTable = table
            // Each character of the table is mapped into a fresh array that replaces the table for
            // this call only; the companion's table field keeps its value.
            if (cipherTable != null) {
                val start = decodeTock + 97
                decodeTick = start % 128
                val size = cipherTable.size
                val translated = CharArray(size)
                var i = 0
                while (i < size) {
                    val step = decodeTick + 101
                    decodeTock = step % 128
                    if (step % 2 == 0) {
                        val c = cipherTable[i]
                        translated[i] = invokeUnwrapped {
                            val lookup = ClassLookup.find(
                                3 - TextUtils.indexOf("", "", 0),
                                (ViewConfiguration.getKeyRepeatDelay() shr 16).toChar(),
                                KeyEvent.getDeadChar(0, 0) + 65
                            ) as Class<*>
                            val seed: Byte = 0
                            val offset = (seed - 1).toByte()
                            lookup.getMethod(
                                methodName(seed, offset.toInt(), (offset + 1).toByte().toInt()),
                                Int::class.javaPrimitiveType
                            ).invoke(null, c.code) as Char
                        }
                        i /= 1
                        continue
                    }
                    val c = cipherTable[i]
                    translated[i] = invokeUnwrapped {
                        val lookup = ClassLookup.find(
                            3 - View.combineMeasuredStates(0, 0),
                            Color.green(0).toChar(),
                            65 - (ViewConfiguration.getTapTimeout() shr 16)
                        ) as Class<*>
                        val seed: Byte = 0
                        val offset = (seed - 1).toByte()
                        lookup.getMethod(
                            methodName(seed, offset.toInt(), (offset + 1).toByte().toInt()),
                            Int::class.javaPrimitiveType
                        ).invoke(null, c.code) as Char
                    }
                    i++
                }
                cipherTable = translated
            }

            // The grid width is gridKey mapped through the same kind of reflective lookup; every
            // row and column below is computed against it.
            val key = invokeUnwrapped {
                val distance = PointF.length(0.0f, 0.0f)
                val lookup = ClassLookup.find(
                    3 - (if (distance > 0.0f) 1 else if (distance == 0.0f) 0 else -1),
                    TextUtils.getTrimmedLength("").toChar(),
                    (ViewConfiguration.getJumpTapTimeout() shr 16) + 65
                ) as Class<*>
                val seed: Byte = 0
                val offset = (seed - 1).toByte()
                lookup.getMethod(
                    methodName(seed, offset.toInt(), (offset + 1).toByte().toInt()),
                    Int::class.javaPrimitiveType
                ).invoke(null, gridKey.code) as Char
            }

            // An odd length leaves the last character without a partner, so it is only reduced by
            // shift. For example, length 5 gives limit 4, and result[4] is encoded[4] - shift
            // while indices 0..3 are handled as two pairs.
            val result = CharArray(length)
            val limit: Int
            if (length % 2 != 0) {
                limit = length - 1
                result[limit] = (encoded[limit].code - shift).toChar()
            } else {
                limit = length
            }

            if (limit > 1) {
                val start = decodeTick + 7
                decodeTock = start % 128
                state.index = 0
                while (state.index < limit) {
                    state.first = encoded[state.index]
                    state.second = encoded[state.index + 1]
                    // Equal pairs bypass the grid: both characters are shifted right by shift or
                    // reduced by shift, depending on the counter's parity.
                    if (state.first == state.second) {
                        val step = decodeTock + 99
                        decodeTick = step % 128
                        if (step % 2 != 0) {
                            result[state.index] = (state.first.code ushr shift.toInt()).toChar()
                            result[state.index + 1] = (state.second.code ushr shift.toInt()).toChar()
                        } else {
                            result[state.index] = (state.first.code - shift).toChar()
                            result[state.index + 1] = (state.second.code - shift).toChar()
                        }
                    } else {
                        // Row is code / key and column is code % key; with key 5, code 13 gives
                        // row 2 and column 3.
                        state.firstRow = state.first.code / key.code
                        state.firstColumn = state.first.code % key.code
                        state.secondRow = state.second.code / key.code
                        // A reflective helper, given state and the key, returns a column; when it
                        // equals state.secondColumn, the pair is handled as sharing a column.
                        val column = invokeUnwrapped {
                            val args = arrayOf<Any?>(state, state, key.code, state)
                            val position = 30 - TextUtils.lastIndexOf("", '0', 0)
                            val marker = (Color.rgb(0, 0, 0) + 16777216).toChar()
                            val quartSec = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                            (ClassLookup.find(
                                position,
                                marker,
                                (if (quartSec > 0.0) 1 else if (quartSec == 0.0) 0 else -1) + 932
                            ) as Class<*>).getMethod(
                                "",
                                Any::class.java,
                                Any::class.java,
                                Int::class.javaPrimitiveType,
                                Any::class.java
                            ).invoke(null, *args) as Int
                        }
                        if (column == state.secondColumn) {
                            invokeUnwrapped {
                                val args = arrayOf<Any?>(state, state, key.code, key.code)
                                val position = 3 - Color.blue(0)
                                val marker = (11149 - (ViewConfiguration.getWindowTouchSlop() shr 8)).toChar()
                                val uptime = SystemClock.uptimeMillis()
                                val lookup = ClassLookup.find(
                                    position,
                                    marker,
                                    735 - (if (uptime < 0L) -1 else if (uptime == 0L) 0 else 1)
                                ) as Class<*>
                                val seed = (NAME_SEED and 3).toByte()
                                val offset = (-seed).toByte()
                                lookup.getMethod(
                                    methodName(seed, offset.toInt(), (offset + 1).toByte().toInt()),
                                    Any::class.java,
                                    Any::class.java,
                                    Int::class.javaPrimitiveType,
                                    Int::class.javaPrimitiveType
                                ).invoke(null, *args)
                            }
                            // Moves the second row up by one with wraparound; adding key - 1
                            // before the remainder keeps it non-negative, so with key 5, row 0
                            // becomes (0 + 4) % 5 = 4.
                            state.secondRow = (state.secondRow + key.code - 1) % key.code
                            val firstPosition = state.firstRow * key.code + state.firstColumn
                            val secondPosition = state.secondRow * key.code + state.secondColumn
                            result[state.index] = cipherTable!![firstPosition]
                            result[state.index + 1] = cipherTable[secondPosition]
                        } else if (state.firstRow == state.secondRow) {
                            val step = decodeTock + 17
                            decodeTick = step % 128
                            state.firstColumn = (state.firstColumn + key.code - 1) % key.code
                            state.secondColumn = (state.secondColumn + key.code - 1) % key.code
                            val firstPosition = state.firstRow * key.code + state.firstColumn
                            val secondPosition = state.secondRow * key.code + state.secondColumn
                            result[state.index] = cipherTable!![firstPosition]
                            result[state.index + 1] = cipherTable[secondPosition]
                        } else {
                            // Otherwise each character keeps its row and takes the other's column,
                            // giving the opposite corners of the rectangle the pair spans.
                            val firstPosition = state.firstRow * key.code + state.secondColumn
                            val secondPosition = state.secondRow * key.code + state.firstColumn
                            result[state.index] = cipherTable!![firstPosition]
                            result[state.index + 1] = cipherTable[secondPosition]
                        }
                    }
                    state.index += 2
                }
            }

            // decodeTock does not change inside this loop, so step has one parity throughout. Odd
            // parity xors only indices 0, 82, 164 and so on with 0x65b4; even parity xors every
            // character with 0x359a.
            var i = 0
            while (i < length) {
                val step = decodeTock + 77
                decodeTick = step % 128
                if (step % 2 != 0) {
                    result[i] = (result[i].code xor 0x65b4).toChar()
                    i += 82
                    continue
                }
                result[i] = (result[i].code xor 0x359a).toChar()
                i++
            }
            // The result goes into out[0], which the caller casts to String and interns.
            out[0] = String(result)
        }

        // Builds a reflective method name from NAME_BYTES
        private fun methodName(seed: Byte, offset: Int, length: Int): String {
            // The first byte is 122 - seed * 57, and each later byte adds NAME_BYTES[offset + 5],
            // [offset + 6] and so on. With the callers' seeds 0 and 1, offset is -1 and length is
            // 0, so size is 1 and NAME_BYTES is never read.
            var index = offset + 4
            var value = 122 - seed * 57
            val source: ByteArray? = NAME_BYTES
            val size = length * 4 + 1
            val bytes = ByteArray(size)
            var position = 0
            if (source == null) {
                value += index
            }
            while (true) {
                val next = position + 1
                index++
                bytes[position] = value.toByte()
                if (next == size) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                value += source!![index]
                position = next
            }
        }
    }
}
