/*
 * Supplies Compose colors and text styles for a navigation bar, drawing on the default theme's
 * "navigation_bar" JSON node, on Themer lookups, and on ContrastModeHelper whenever the appearance
 * is not Default. The title and icon colors share one private method that runs a check before
 * reading the theme: it reads a stored long and an array from classes found through ClassResolver,
 * recomputes both when the long is -1 or too far behind a freshly obtained value, and throws when
 * two ints in the array differ. The names used in those reflective lookups come from the
 * companion's decoders, which rebuild them from byte and char data. Most other overrides pass a
 * key and node to Themer and wrap the returned int in a UiColor.
 */
package app

import android.graphics.Color
import android.graphics.PointF
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.helpers.Themer
import java.util.ArrayList
import kotlin.math.sign
import androidx.compose.ui.graphics.Color as UiColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import o.ServiceLocator

/**
 * Implements ThemeColorProvider; both helpers are fetched once at construction and shared by every
 * override.
 */
class NavigationThemeColorProvider : ThemeColorProvider {

    private val themeHelper: ThemeHelper = ThemeHelper.Companion.getInstance()
    /**
     * Every contrast decision in this class compares this helper's appearance with Default.
     */
    private val contrastModeHelper: ContrastModeHelper = ServiceLocator.contrastModeHelper()

    /**
     * Runs the check first, then returns the Primary contrast color (Color.BLACK as fallback) when
     * the appearance is not Default, else parses navigation_bar.title.font_color with Color.WHITE
     * as fallback.
     */
    private fun navigationBarTitleColor(): UiColor {
        // Holds the array whose slots 0 and 1 are compared once either branch below has filled it.
        val checks: Array<Any?>
        // Integrity check: the stored check values are reused unless missing or outdated, then compared
        val cached = try {
            val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
            // The class holding the stored long is resolved from runtime values mixed with
            // constants, and its field name is rebuilt by decodeMemberName.
            val holderClass = ClassResolver.resolve(globalActionKeyTimeout.sign + 15, (((Process.getThreadPriority(0) + 20) shr 6) + 11524).toChar(), (ViewConfiguration.getScrollBarSize() shr 8) + 77) as Class<*>
            val lengthCode = (STRING_DATA[19] - 1).toByte()
            val stored = holderClass.getField(decodeMemberName(lengthCode.toShort(), (lengthCode.toInt() or 0x31).toByte().toInt(), STRING_DATA[48].toShort())).getLong(null)
            // A stored value of -1 means nothing is kept yet, so the array is recomputed.
            if (stored == -1L) {
                false
            } else {
                val classNameOut = arrayOfNulls<Any>(1)
                decryptString(View.getDefaultSize(0, 0) + 22, charArrayOf(), classNameOut)
                val sourceClass = Class.forName(classNameOut[0] as String)
                val methodNameOut = arrayOfNulls<Any>(1)
                decryptString(TextUtils.lastIndexOf("", '0', 0, 0) + 16, charArrayOf(), methodNameOut)
                // Reuse holds while the stored value plus 1908 is at least the reflectively
                // returned long; stored 1000 is reused against 2908 but recomputed against 2909.
                stored + 1908L >= (sourceClass.getDeclaredMethod(methodNameOut[0] as String).invoke(null) as Long)
            }
        } catch (e: Exception) {
            // Any reflection failure becomes a bare RuntimeException, so the original exception is
            // not attached.
            throw RuntimeException()
        }
        // The reuse path reads the array straight from a static field of a resolved class.
        if (cached) {
            val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
            val holderClass = ClassResolver.resolve(elapsedRealtimeNanos.sign + 15, (TextUtils.indexOf("", "", 0, 0) + 11524).toChar(), View.combineMeasuredStates(0, 0) + 77) as Class<*>
            val data = STRING_DATA
            checks = holderClass.getField(decodeMemberName((data[55] - 1).toByte().toShort(), (data[19] - 1).toByte().toInt(), data[13].toShort())).get(null) as Array<Any?>
        } else {
            // The recompute path first hashes this object through a reflectively found static
            // method that takes an Any and returns an Int.
            val hash = try {
                val args = arrayOf<Any?>(this)
                val classCode = (-NAME_DATA[5]).toByte()
                val classNameOut = arrayOfNulls<Any>(1)
                decodeName(classCode.toInt(), classCode, (classCode - 1).toByte().toInt(), classNameOut)
                val hashClass = Class.forName(classNameOut[0] as String)
                val methodCode = (NAME_DATA[5] + 1).toByte()
                val methodNameOut = arrayOfNulls<Any>(1)
                decodeName(methodCode.toInt(), methodCode, methodCode.toInt(), methodNameOut)
                hashClass.getMethod(methodNameOut[0] as String, Any::class.java).invoke(null, *args) as Int
            } catch (e: Throwable) {
                // Method.invoke wraps thrown exceptions in InvocationTargetException, so the cause
                // is rethrown when present to surface the real error.
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            checks = try {
                // The hash is passed to a static method taking a primitive int, which returns the
                // new array.
                val args = arrayOf<Any?>(hash)
                val length = PointF.length(0.0f, 0.0f)
                val scrollFriction = ViewConfiguration.getScrollFriction()
                val holderClass = ClassResolver.resolve((if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1) + 16, ((if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) + 11523).toChar(), AndroidCharacter.getMirror('0').code + 29) as Class<*>
                val code = STRING_DATA[5]
                holderClass.getMethod(decodeMemberName(code.toShort(), (code.toInt() shl 1).toByte().toInt(), (STRING_DATA[19] - 1).toByte().toShort()), Int::class.javaPrimitiveType).invoke(null, *args) as Array<Any?>
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            val classIndex = 16 - Color.blue(0)
            val convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
            val holderClass = ClassResolver.resolve(classIndex, (11524 - (if (convertQuartSecToDecDegrees > 0.0) 1 else if (convertQuartSecToDecDegrees == 0.0) 0 else -1)).toChar(), 77 - (ViewConfiguration.getDoubleTapTimeout() shr 16)) as Class<*>
            val data = STRING_DATA
            // The new array is written to a field rebuilt from the same decodeMemberName arguments
            // the reuse path reads, so later calls can reuse it.
            holderClass.getField(decodeMemberName((data[55] - 1).toByte().toShort(), (data[19] - 1).toByte().toInt(), data[13].toShort())).set(null, checks)
            // A fresh long is obtained reflectively and stored below, which resets the age
            // compared on the next call.
            val currentValue = try {
                val classNameOut = arrayOfNulls<Any>(1)
                decryptString(TextUtils.indexOf("", '0', 0) + 23, charArrayOf(), classNameOut)
                val sourceClass = Class.forName(classNameOut[0] as String)
                val methodNameOut = arrayOfNulls<Any>(1)
                decryptString(MotionEvent.axisFromString("") + 16, charArrayOf(), methodNameOut)
                sourceClass.getDeclaredMethod(methodNameOut[0] as String).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val storeIndex = (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 16
            val storeTag = (11524 - KeyEvent.keyCodeFromString("")).toChar()
            val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
            val storeClass = ClassResolver.resolve(storeIndex, storeTag, 78 - (if (currentThreadTimeMillis < -1L) -1 else if (currentThreadTimeMillis == -1L) 0 else 1)) as Class<*>
            val lengthCode = (STRING_DATA[19] - 1).toByte()
            // Uses the same decodeMemberName arguments as the read of the stored long.
            storeClass.getField(decodeMemberName(lengthCode.toShort(), (lengthCode.toInt() or 0x31).toByte().toInt(), STRING_DATA[48].toShort())).set(null, currentValue)
        }
        // The first int of slot 1 is the expected value and the first int of slot 0 the actual
        // one; a mismatch throws with the actual value as the message.
        val expected = (checks[1] as IntArray)[0]
        val actual = (checks[0] as IntArray)[0]
        if (actual != expected) {
            ArrayList<String>().add(checks[2] as String)
            throw RuntimeException(actual.toString())
        }
        // The theme is only read after the check passes, so a failed check never yields a color.
        val navigationBar = this.themeHelper.getThemes().getDefault().path("navigation_bar")
        return UiColor(if (this.contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default) this.contrastModeHelper.getColor(ContrastModeColor.Primary, Color.BLACK) else this.themeHelper.parseColor(navigationBar.path("title").path("font_color").asText(), Color.WHITE))
    }

    /**
     * Forwards to Themer.backgroundColor, note the argument order key, node, then the contrast
     * color name.
     */
    override fun themeColor(node: JsonNode, key: String, themeColorsName: ContrastModeColor): UiColor {
        return UiColor(Themer.backgroundColor(key, node, themeColorsName))
    }

    /**
     * Title and icon share one source, so they always match, and each call reruns the check.
     */
    override fun titleColor(): UiColor {
        return navigationBarTitleColor()
    }

    override fun iconColor(): UiColor {
        return navigationBarTitleColor()
    }

    /**
     * Uses the same test as the color methods: any appearance other than Default counts as
     * enabled.
     */
    override fun isContrastModeEnabled(): Boolean {
        return this.contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default
    }

    /**
     * Resolves the key once and reads size and color from that node; a missing size gives
     * TextUnit.Unspecified so the size is left to the surrounding style.
     */
    override fun textStyle(key: String, node: JsonNode, themeColorsName: ContrastModeColor): TextStyle {
        val colorNode = Themer.resolveKey(key, node)
        val fontSize = Themer.fontSize(colorNode)
        val textSize = if (fontSize != null) fontSize.toFloat().sp else TextUnit.Unspecified
        val textColor = UiColor(Themer.fontColor(colorNode, themeColorsName))
        return TextStyle(color = textColor, fontSize = textSize)
    }

    /**
     * Forwards to Themer.insetColor; no contrast handling applies here.
     */
    override fun color(key: String, node: JsonNode): UiColor {
        return UiColor(Themer.insetColor(key, node))
    }

    /**
     * Contrast mode uses the Background3 palette entry, otherwise navigation_bar.background_color;
     * both fall back to -1, which as an ARGB int is opaque white.
     */
    override fun backgroundColor(): UiColor {
        val navigationBar = this.themeHelper.getThemes().getDefault().path("navigation_bar")
        return UiColor(if (this.contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default) this.contrastModeHelper.getColor(ContrastModeColor.Background3, -1) else this.themeHelper.parseColor(navigationBar.path("background_color").asText(), -1))
    }

    /**
     * With darkOnly false any non-Default appearance takes the palette color; with darkOnly true
     * only Dark does, so a Light appearance with darkOnly true returns defaultColor.
     */
    override fun contrastColor(defaultColor: UiColor, themeColorsName: ContrastModeColor, darkOnly: Boolean): UiColor {
        return if (this.contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default && !darkOnly || this.contrastModeHelper.appearance == ContrastModeHelper.Appearance.Dark && darkOnly) UiColor(this.contrastModeHelper.getColor(themeColorsName)) else defaultColor
    }

    /**
     * Returns null when Themer finds no tint, letting callers keep their own color; a found tint
     * is narrowed to Int before wrapping.
     */
    override fun colorOrNull(node: JsonNode, key: String): UiColor? {
        val iconTint = Themer.iconTint(key, node)
        return if (iconTint != null) UiColor(iconTint.toInt()) else null
    }

    companion object {
        @JvmField
        val STRING_DATA = byteArrayOf()
        const val STRING_DATA_TAG = 87
        private var NAME_DATA = byteArrayOf()
        const val NAME_DATA_TAG = 168
        /**
         * These four key chars feed every round of decryptString.
         */
        private var KEY_1 = '\u6ca7'
        private var KEY_3 = '\u3cf2'
        private var KEY_0 = '\uc6ab'
        private var KEY_2 = '\uba09'

        // Decrypts pairs of chars with a 16-round TEA-style cipher and keeps the first length chars
        private fun decryptString(length: Int, encrypted: CharArray, out: Array<Any?>) {
            // After xor with a key char the result is cut to a Char, so only the mask's low 16
            // bits affect the keys.
            val mask = 0xdaf47f60141cc702uL.toLong()
            val holder = IndexHolder()
            val decrypted = CharArray(encrypted.size)
            holder.index = 0
            val block = CharArray(2)
            // Input is consumed two chars per pass, each pair decrypted on its own.
            while (holder.index < encrypted.size) {
                block[0] = encrypted[holder.index]
                block[1] = encrypted[holder.index + 1]
                // sum is a plain Int that starts at 58224 and drops by 40503 per round, over 16
                // rounds.
                var sum = 58224
                for (round in 0 until 16) {
                    block[1] = (block[1].code - ((block[0].code + sum) xor ((block[0].code shl 4) + (KEY_2.code.toLong() xor mask).toInt().toChar().code) xor ((block[0].code ushr 5) + (KEY_3.code.toLong() xor mask).toInt().toChar().code))).toChar()
                    block[0] = (block[0].code - ((block[1].code + sum) xor ((block[1].code shl 4) + (KEY_0.code.toLong() xor mask).toInt().toChar().code) xor ((block[1].code ushr 5) + (KEY_1.code.toLong() xor mask).toInt().toChar().code))).toChar()
                    sum -= 40503
                }
                decrypted[holder.index] = block[0]
                decrypted[holder.index + 1] = block[1]
                holder.index += 2
            }
            // Only the first length chars are kept, so length must not exceed the input size or
            // the String constructor throws.
            out[0] = String(decrypted, 0, length)
        }

        // Rebuilds a name byte by byte from the running offsets in STRING_DATA
        private fun decodeMemberName(length: Short, offset: Int, seed: Short): String {
            // Each byte is the previous one plus the next data byte minus 16, cut to 8 bits; seed
            // 0 gives a first byte of 73, and a following data byte of 20 makes the second 77.
            var value = seed * 2 + 73
            val data = STRING_DATA
            // The name is always five bytes longer than the length argument.
            val size = length + 5
            var index = offset + 4
            val result = ByteArray(size)
            val last = size - 1
            var position: Int
            if (data == null) {
                index++
                position = 0
                value = value + last - 16
            } else {
                position = 0
            }
            while (true) {
                result[position] = value.toByte()
                if (position == last) {
                    // ISO_8859_1 maps each byte to exactly one char, so the string length equals
                    // size.
                    return String(result, Charsets.ISO_8859_1)
                }
                position++
                val next = data[index]
                index++
                value = value + next - 16
            }
        }

        // Rebuilds a name byte by byte from the running offsets in NAME_DATA
        private fun decodeName(offset: Int, seed: Byte, lengthCode: Int, out: Array<Any?>) {
            // Each byte is the previous one plus the next data byte plus 2; seed 0 starts at 105,
            // and a data byte of 3 makes the next 110.
            var value = seed + 105
            var index = offset * 15 + 4
            // lengthCode picks the size in steps of four: 0 gives 16 bytes, 2 gives 8.
            val size = 16 - lengthCode * 4
            val data = NAME_DATA
            val result = ByteArray(size)
            // position starts at -1 because it is incremented before each write, so the first byte
            // lands at 0.
            var position = -1
            val last = size - 1
            if (data == null) {
                val start = index
                index++
                value = last + start + 2
            }
            while (true) {
                position++
                result[position] = value.toByte()
                if (position == last) {
                    out[0] = String(result, Charsets.ISO_8859_1)
                    return
                }
                val next = data[index]
                index++
                value = value + next + 2
            }
        }
    }

}
