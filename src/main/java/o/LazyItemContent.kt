/*
 * Renders one row of a lazy question list. Before drawing, it runs a reflective check that loads a
 * two-entry table, either cached in a static field or rebuilt from an application Context and the
 * item index, and throws when the first values of the two entries differ. The row itself is a
 * QuestionRow marked selected when its id is in selectedIds, animated on reorder and followed by a
 * thin Divider. The names used for reflection come from two companion helpers, decodeString and
 * decodeName, which rebuild strings from the companion's key bytes and character grid. A refresh
 * writes the new table before it writes the new time stamp.
 */
package o

import androidx.compose.ui.Modifier
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Process
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.Toast
import androidx.compose.animation.core.VisibilityThreshold
import androidx.compose.animation.core.spring
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import common.AppColors
import common.Questions
import com.prirero.android.ui.livestream.model.Question
import kotlin.math.sign

/**
 * questions and selectedIds are untyped, so each element is cast or compared at composition time.
 */
class LazyItemContent(
    private val questions: List<Any?>,
    private val selectedIds: List<Any?>,
    private val title: String,
    private val checked: Boolean,
    private val enabled: Boolean,
    private val onClick: (String) -> Unit,
    private val onLongClick: ((String) -> Unit)?,
    private val dropped: AppColors
) {
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    operator fun invoke(
        `$this$items`: LazyItemScope,
        itemIndex: Int,
    ) {
        // The receiver is given a plain name so the with(scope) block further down can reach
        // animateItemPlacement.
        val scope = `$this$items`
        val index = itemIndex

        // Reads a stored table through reflection, refreshing it when its time stamp is unset or stale;
        // a mismatch between the table's two entries ends in a crash.
        run integrityCheck@{
            // refresh is true when the stored stamp is -1, or when the stamp plus 2041 is below
            // the long returned by a reflected no-argument static method: for a stamp of 1000 and
            // a result of 3100, 3041 < 3100, so the table is rebuilt. Any exception here becomes a
            // bare RuntimeException without its cause.
            val refresh: Boolean = try {
                val holder = ProtectedClasses.load(
                    View.combineMeasuredStates(0, 0) + 16,
                    (TextUtils.lastIndexOf("", '0', 0, 0) + 11525).toChar(),
                    (ViewConfiguration.getPressedStateDuration() shr 16) + 77
                ) as Class<*>
                // keyBytes[9] - 1 serves as both the length key and the seed of decodeName, so the
                // same byte sets the name's length and its first character.
                val fieldKey = (encodedKeyBytes[9] - 1).toByte()
                val stamp = holder.getField(decodeName(fieldKey.toShort(), fieldKey.toInt(), encodedKeyBytes[22]))
                    .getLong(null)
                if (stamp == -1L) {
                    true
                } else {
                    val className = arrayOfNulls<Any>(1)
                    decodeString(
                        ((ViewConfiguration.getMaximumFlingVelocity() shr 16) + 109).toByte(),
                        charArrayOf(),
                        (KeyEvent.getMaxKeyCode() shr 16) + 22,
                        className
                    )
                    val clock = Class.forName(className[0] as String)
                    val methodName = arrayOfNulls<Any>(1)
                    decodeString(
                        (ViewConfiguration.getGlobalActionKeyTimeout().sign + 18).toByte(),
                        charArrayOf(),
                        (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 15,
                        methodName
                    )
                    stamp + 2041L < clock.getDeclaredMethod(methodName[0] as String).invoke(null) as Long
                }
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val table: Array<Any?>
            // Without a refresh, the table is read from a static field whose name is built with
            // keySeed and 0x34, which is 16, so decodeName returns a four-character name.
            if (!refresh) {
                @Suppress("UNCHECKED_CAST")
                table = (ProtectedClasses.load(
                    ExpandableListView.getPackedPositionGroup(0L) + 16,
                    (11524 - View.MeasureSpec.getSize(0)).toChar(),
                    ViewConfiguration.getZoomControlsTimeout().sign + 76
                ) as Class<*>).getField(
                    decodeName((keySeed and 0x34).toByte().toShort(), 41, (encodedKeyBytes[9] - 1).toByte())
                ).get(null) as Array<Any?>
            } else {
                val providerName = arrayOfNulls<Any>(1)
                decodeString(
                    (13 - (ViewConfiguration.getLongPressTimeout() shr 16)).toByte(),
                    charArrayOf(),
                    (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 26,
                    providerName
                )
                val provider = Class.forName(providerName[0] as String)
                val getterName = arrayOfNulls<Any>(1)
                decodeString(
                    (Drawable.resolveOpacity(0, 0) + 107).toByte(),
                    charArrayOf(),
                    18 - ((Process.getThreadPriority(0) + 20) shr 6),
                    getterName
                )
                // The Context comes from a static getter found by name, and its application
                // context is used when present.
                var context = provider.getMethod(getterName[0] as String).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                // With no Context, the rest of the check is skipped and the row is still composed.
                if (context == null) {
                    return@integrityCheck
                }
                // The rebuild calls a static method that takes the Context and this item's index.
                // Reflection wraps failures, so the cause is rethrown when there is one, and the
                // wrapper only when there is none.
                table = try {
                    @Suppress("UNCHECKED_CAST")
                    (ProtectedClasses.load(
                        SystemClock.uptimeMillis().sign + 15,
                        (KeyEvent.getModifierMetaStateMask().toByte() + 11525).toChar(),
                        AndroidCharacter.getMirror('0').code + 29
                    ) as Class<*>).getMethod(
                        decodeName(encodedKeyBytes[14].toShort(), 46, (keySeed ushr 2).toByte()),
                        Context::class.java,
                        Int::class.javaPrimitiveType
                    ).invoke(null, context, index) as Array<Any?>
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                (ProtectedClasses.load(
                    (ViewConfiguration.getKeyRepeatDelay() shr 16) + 16,
                    (View.combineMeasuredStates(0, 0) + 11524).toChar(),
                    TextUtils.lastIndexOf("", '0', 0) + 78
                ) as Class<*>).getField(
                    decodeName((keySeed and 0x34).toByte().toShort(), 41, (encodedKeyBytes[9] - 1).toByte())
                ).set(null, table)
                // The time is read only after the new table has been written to the same static
                // field the cached path reads, so a stamp is never stored for a table that was not
                // written.
                val now: Long = try {
                    val clockName = arrayOfNulls<Any>(1)
                    decodeString(
                        (Process.getElapsedCpuTime().sign + 108).toByte(),
                        charArrayOf(),
                        ExpandableListView.getPackedPositionGroup(0L) + 22,
                        clockName
                    )
                    val clock = Class.forName(clockName[0] as String)
                    val methodName = arrayOfNulls<Any>(1)
                    decodeString(
                        (TextUtils.getTrimmedLength("") + 19).toByte(),
                        charArrayOf(),
                        Process.getElapsedCpuTime().sign + 14,
                        methodName
                    )
                    clock.getDeclaredMethod(methodName[0] as String).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                // The sign of the scroll friction, as 1, 0 or -1, is subtracted from 11525 to form
                // the character passed to ProtectedClasses.load.
                val scrollFriction = ViewConfiguration.getScrollFriction()
                val stampHolder = ProtectedClasses.load(
                    16 - (ViewConfiguration.getWindowTouchSlop() shr 8),
                    (11525 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1)).toChar(),
                    KeyEvent.keyCodeFromString("") + 77
                ) as Class<*>
                val keyBytes = encodedKeyBytes
                val fieldKey = (keyBytes[9] - 1).toByte()
                // With the new time stored as the stamp, later compositions take the cached path
                // until the stamp plus 2041 falls below the reflected method's result again.
                stampHolder.getField(decodeName(fieldKey.toShort(), fieldKey.toInt(), keyBytes[22])).set(null, now)
            }
            // Both entries must be IntArray values with at least one element, and only their first
            // values are compared.
            val expected = (table[1] as IntArray)[0]
            val actual = (table[0] as IntArray)[0]
            if (actual != expected) {
                ValueMismatch(actual, expected, 512)
                // This always throws. For actual 3 the index is 3*2%2-1 = -1, because the product
                // of two consecutive integers is even; for 0 the index is also -1; and a negative
                // actual fails at IntArray, so the Toast is never reached.
                val crash = IntArray(actual)
                val last = actual - 1
                crash[last] = 1
                Toast.makeText(null, crash[actual * last % 2 - 1], 1).show()
            }
        }

        // composition trace event (LazyDsl.kt:144)
        val question = questions[index] as Question
        // The item moves to its new place with a spring (stiffness 400) when the list reorders.
        val modifier = with(scope) {
            // animateItemPlacement is only reachable with the LazyItemScope receiver, hence
            // with(scope).
            Modifier.animateItemPlacement(
                spring(
                    stiffness = 400f,
                    visibilityThreshold = IntOffset.VisibilityThreshold,
                )
            )
        }
        // The second argument is the selection flag, true when selectedIds holds question.id.
        Questions.QuestionRow(
            question, selectedIds.contains(question.id), false, title, modifier,
            null,
            checked,
            enabled,
            onClick, onLongClick,
            false,
        )
        // The divider takes the second swatch of dropped, so swatches must hold at least two
        // entries.
        Divider(
            color = dropped.swatches[1].color,
            thickness = Dp(0.5f),
        )
    }

    /**
     * The companion's fields are shared by every LazyItemContent instance and read by both
     * decoders.
     */
    companion object {
        /**
         * encodedKeyBytes is indexed directly by the check at entries 9, 14 and 22, and decodeName
         * walks it from offset + 4 onward.
         */
        @JvmField
        val encodedKeyBytes: ByteArray = byteArrayOf()
        /**
         * Masked with 0x34, keySeed gives 16; shifted right by 2, it gives 22.
         */
        const val keySeed: Int = 89
        /**
         * searchResultChars is the grid decodeString reads. Each call unmasks it into a fresh
         * array, and nothing here writes to it.
         */
        private var searchResultChars: CharArray? = charArrayOf()
        /**
         * Xored with the same long constant, metadataChar gives the grid width that decodeString
         * uses as modulus.
         */
        private var metadataChar: Char = '\u6228'

        // Decodes a string from character pairs looked up in the cipher table.
        private fun decodeString(key: Byte, chars: CharArray, length: Int, out: Array<Any?>) {
            // Each call gets its own CipherState, which holds the pair cursor and the rows and
            // columns of the current pair.
            val state = CipherState()
            var table = searchResultChars
            if (table != null) {
                val size = table.size
                val decoded = CharArray(size)
                for (i in 0 until size) {
                    // Only the low 16 bits of the long constant matter after the Int and Char
                    // conversions.
                    decoded[i] = (table[i].code.toLong() xor 0x46e75d6573ae622dL).toInt().toChar()
                }
                table = decoded
            }
            // The grid is read as rows of modulus columns, so a code maps to position row *
            // modulus + column.
            val modulus = (0x46e75d6573ae622dL xor metadataChar.code.toLong()).toInt().toChar().code
            val result = CharArray(length)
            val pairedLength: Int
            // An odd length leaves the last character unpaired. It is only shifted down by key, as
            // identical pairs are below.
            if (length % 2 != 0) {
                pairedLength = length - 1
                result[pairedLength] = (chars[pairedLength].code - key).toChar()
            } else {
                pairedLength = length
            }
            if (pairedLength > 1) {
                state.index = 0
                while (state.index < pairedLength) {
                    state.first = chars[state.index].code
                    state.second = chars[state.index + 1].code
                    if (state.first == state.second) {
                        result[state.index] = (state.first - key).toChar()
                        result[state.index + 1] = (state.second - key).toChar()
                    } else {
                        // Worked example with modulus 4: codes 6 and 10 sit at (1,2) and (2,2).
                        // They share a column, so each row steps back one with wraparound, to
                        // (0,2) and (1,2), and grid positions 2 and 6 are read.
                        state.firstRow = state.first / modulus
                        state.firstCol = state.first % modulus
                        state.secondRow = state.second / modulus
                        state.secondCol = state.second % modulus
                        if (state.firstCol == state.secondCol) {
                            state.firstRow = (state.firstRow + modulus - 1) % modulus
                            state.secondRow = (state.secondRow + modulus - 1) % modulus
                            val firstPosition = state.firstRow * modulus + state.firstCol
                            val secondPosition = state.secondRow * modulus + state.secondCol
                            result[state.index] = table!![firstPosition]
                            result[state.index + 1] = table!![secondPosition]
                        } else if (state.firstRow == state.secondRow) {
                            state.firstCol = (state.firstCol + modulus - 1) % modulus
                            state.secondCol = (state.secondCol + modulus - 1) % modulus
                            val firstPosition = state.firstRow * modulus + state.firstCol
                            val secondPosition = state.secondRow * modulus + state.secondCol
                            result[state.index] = table!![firstPosition]
                            result[state.index + 1] = table!![secondPosition]
                        } else {
                            // Otherwise the two characters swap columns and take the opposite
                            // corners of their rectangle, so (1,0) and (2,3) read (1,3) and (2,0).
                            val firstPosition = state.firstRow * modulus + state.secondCol
                            val secondPosition = state.secondRow * modulus + state.firstCol
                            result[state.index] = table!![firstPosition]
                            result[state.index + 1] = table!![secondPosition]
                        }
                    }
                    state.index += 2
                }
            }
            // The final xor with 0x359a applies to every character, whether it came from the grid,
            // from the key shift or from the unpaired slot.
            for (i in 0 until length) {
                result[i] = (result[i].code xor 0x359a).toChar()
            }
            // The result goes into out[0] because each caller passes a one-slot array and then
            // casts that slot to String.
            out[0] = String(result)
        }

        // Builds a name from running differences over the key bytes.
        private fun decodeName(lengthKey: Short, seed: Int, offset: Byte): String {
            // The walk starts at offset + 4, and the name has 20 - lengthKey characters, so
            // lengthKey must stay below 20 or the first store into result fails.
            var position = offset + 4
            val bytes: ByteArray? = encodedKeyBytes
            var value = seed + 73
            val size = 20 - lengthKey
            val result = ByteArray(size)
            var index: Int
            // With no key bytes, the start moves one further and the first value drops by size.
            if (bytes == null) {
                position++
                index = 0
                value = -size + value
            } else {
                index = 0
            }
            // Each byte is the previous one minus the next key byte: a seed of 10 gives 83 first,
            // and a key byte of 3 then gives 80.
            while (true) {
                result[index] = value.toByte()
                if (++index == size) {
                    // Each byte becomes the character with the same low eight bits.
                    return String(CharArray(size) { (result[it].toInt() and 0xff).toChar() })
                }
                // A key byte is read only after a byte is stored and the length check passes, so a
                // one-character name reads no key bytes.
                val step = bytes!![position]
                position++
                value = -step + value
            }
        }
    }
}
