/*
 * Clears the navigation back stack and opens a stored nav document in one navigation call. execute
 * decodes a key with decodeString, looks that key up in DocumentStore's document map, converts the
 * entry to a NavDoc with the shared Jackson mapper, and navigates with HomeNavigation.DocAction
 * while popping nav_graph inclusively. decodeString copies a slice of encodedChars and maps each
 * character through methods found by reflection, whose names come from decodeName. It then
 * optionally rotates, reverses and shifts the slice. The companion's counters are static state
 * that both the decode steps and execute update.
 */
package com.prirero.android.functions

import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import com.fasterxml.jackson.databind.ObjectMapper
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.holcim19.R
import common.ClassResolver
import common.DecodeCursor
import common.DocumentStore
import o.HomeNavigation
import kotlin.math.sign

/**
 * Resets the navigation stack: navigates to a stored nav document while popping the whole
 * nav graph, so that everything happens in a single navigation event.
 */
class ResetNavigationFunction : UIPrireRoFunction() {

    override fun execute(fragment: Fragment) {
        // NavHostFragment.findNavController looks upward from the fragment to its hosting
        // NavHostFragment, so the fragment must sit inside one.
        val navController: NavController = NavHostFragment.findNavController(fragment)
        val mapper: ObjectMapper = ObjectMapperFactory.getObjectMapper()
        val documents = DocumentStore.getInstance().getDocuments()
        // The single-slot array acts as an output parameter: decodeString writes the decoded key
        // into out[0].
        val out = arrayOfNulls<Any>(1)
        decodeString(byteArrayOf(0, 1, 1, 1, 1, 1, 0, 0), intArrayOf(), false, out)
        // The decoded key selects an entry in the store's document map, and Jackson's convertValue
        // maps that value onto NavDoc.
        val doc: NavDoc = mapper.convertValue(documents[(out[0] as String).intern()], NavDoc::class.java)
        val action: NavDirections = HomeNavigation.DocAction(doc, false, true)
        // setPopUpTo with inclusive true removes nav_graph itself along with every destination
        // above it, and saveState false keeps none of the popped state. The back stack is emptied
        // and the action's destination becomes its root in the same navigate call.
        navController.navigate(action, NavOptions.Builder().setPopUpTo(R.id.nav_graph, true, false).build())
        // With chainSeed at 0 this stores 115 % 128 = 115.
        chainIndex = (chainSeed + 115) % 128
    }

    private fun superHashCode(): Int {
        return super.hashCode()
    }

    companion object {
        @JvmField
        val encodedBytes = ByteArray(0)
        const val NAME_SEED = 57
        /**
         * Character pool that decodeString slices. initEncodedChars sets it; decodeString copies
         * from it into a local but never assigns the field.
         */
        private var encodedChars: CharArray? = null
        /**
         * cursorA and cursorB are rolling counters, rewritten modulo 128 while decoding runs.
         */
        private var cursorA = 0
        private var cursorB = 1
        private var chainSeed = 0
        private var chainIndex = 1

        init {
            initEncodedChars()
            // With chainSeed at 0, step is 67, so chainIndex becomes 67 % 128 = 67.
            val step = chainSeed + 67
            chainIndex = step % 128
            if (step % 2 == 0) {
                (null as ResetNavigationFunction?)!!.superHashCode()
            }
        }

        /**
         * The companion init calls this first, before any decoding can read the pool.
         */
        internal fun initEncodedChars() {
            encodedChars = CharArray(0)
        }

        /**
         * The Nothing return type lets the catch block in decodeString type-check as never
         * completing normally.
         */
        private fun rethrow(th: Throwable): Nothing {
            throw th
        }

        /**
         * Decodes an obfuscated string and stores it in out[0]. The layout holds the offset,
         * length, shift and rotation of the encoded characters.
         */
        private fun decodeString(
            mask: ByteArray?,
            layout: IntArray,
            reverse: Boolean,
            out: Array<Any?>
        ) {
            try {
                val cursor = DecodeCursor()
                // layout must hold at least four entries, read in order as offset, length, shift
                // and rotation.
                val offset = layout[0]
                val length = layout[1]
                val shift = layout[2]
                val rotation = layout[3]
                var chars = encodedChars
                // When a pool exists, each character goes through a single-int method found by
                // reflection, and the results form a new local array.
                if (chars != null) {
                    val size = chars.size
                    val mapped = CharArray(size)
                    for (index in 0 until size) {
                        val current = chars[index]
                        val charValue: Char
                        try {
                            val resolved = ClassResolver.resolve(
                                (ViewConfiguration.getWindowTouchSlop() shr 8) + 3,
                                (KeyEvent.getModifierMetaStateMask().toByte() + 10845).toChar(),
                                840 - (ViewConfiguration.getScrollDefaultDelay() shr 16)
                            ) as Class<*>
                            val zero: Byte = 0
                            charValue = resolved.getMethod(decodeName(zero.toInt(), zero, zero), Integer.TYPE)
                                .invoke(null, current.code) as Char
                        } catch (e: Throwable) {
                            // Reflection wraps exceptions thrown by the invoked method; rethrowing
                            // the cause surfaces the original exception, falling back to e itself
                            // when there is no cause.
                            throw e.cause ?: e
                        }
                        mapped[index] = charValue
                    }
                    chars = mapped
                }
                var result = CharArray(length)
                // Takes length characters starting at offset, so offset + length must not exceed
                // the pool size.
                System.arraycopy(chars, offset, result, 0, length)
                // A null mask skips the per-character pass entirely and leaves the copied slice as
                // is.
                if (mask != null) {
                    val decoded = CharArray(length)
                    cursor.position = 0
                    var previous = '\u0000'
                    // mask is indexed by the same position, so it needs at least length entries.
                    while (cursor.position < length) {
                        cursorB = (cursorA + 59) % 128
                        // A mask value of 1 picks one two-int mapping method and any other value
                        // picks a second. Both receive the current character and the previously
                        // decoded one, so each output depends on the output before it.
                        if (mask[cursor.position].toInt() == 1) {
                            val index = cursor.position
                            val current = result[cursor.position]
                            val charValue: Char
                            try {
                                val resolved = ClassResolver.resolve(
                                    TextUtils.getOffsetAfter("", 0) + 3,
                                    (KeyEvent.getModifierMetaStateMask().toByte() + 1).toChar(),
                                    TextUtils.indexOf("", "") + 65
                                ) as Class<*>
                                val zero: Byte = 0
                                val three = (zero + 3).toByte()
                                charValue = resolved.getMethod(
                                    decodeName(zero.toInt(), three, (three - 3).toByte()),
                                    Integer.TYPE, Integer.TYPE
                                ).invoke(null, current.code, previous.code) as Char
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                            decoded[index] = charValue
                        } else {
                            val index = cursor.position
                            val current = result[cursor.position]
                            val charValue: Char
                            try {
                                val first = 28 - TextUtils.indexOf("", "", 0, 0)
                                val second = (22037 - View.MeasureSpec.getSize(0)).toChar()
                                val packedPosition = ExpandableListView.getPackedPositionForGroup(0)
                                val resolved = ClassResolver.resolve(
                                    first,
                                    second,
                                    694 - packedPosition.sign
                                ) as Class<*>
                                val zero: Byte = 0
                                charValue = resolved.getMethod(
                                    decodeName(zero.toInt(), (zero.toInt() or 6).toByte(), zero),
                                    Integer.TYPE, Integer.TYPE
                                ).invoke(null, current.code, previous.code) as Char
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                            decoded[index] = charValue
                        }
                        // previous starts as the NUL character and carries each decoded character
                        // into the next iteration.
                        previous = decoded[cursor.position]
                        try {
                            val packedPosition = ExpandableListView.getPackedPositionForGroup(0)
                            val resolved = ClassResolver.resolve(
                                packedPosition.sign + 3,
                                (View.MeasureSpec.getSize(0) + 18609).toChar(),
                                328 - (ViewConfiguration.getLongPressTimeout() shr 16)
                            ) as Class<*>
                            // The loop has no increment of its own; position moves only through
                            // the reflected call that receives the cursor twice.
                            val size = encodedBytes.size.toByte()
                            // Advances the cursor position.
                            resolved.getMethod(
                                decodeName(0, size, (size - 4).toByte()),
                                Any::class.java, Any::class.java
                            ).invoke(null, cursor, cursor)
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    }
                    result = decoded
                }
                // Rotates left by rotation. With length 5 and rotation 2, split is 3: copy[0..2)
                // lands at result[3..5) and copy[2..5) at result[0..3), so abcde becomes cdeab.
                // rotation must not exceed length.
                if (rotation > 0) {
                    cursorA = (cursorB + 47) % 128
                    val copy = CharArray(length)
                    System.arraycopy(result, 0, copy, 0, length)
                    val split = length - rotation
                    System.arraycopy(copy, 0, result, split, rotation)
                    System.arraycopy(copy, rotation, result, 0, split)
                    cursorA = (cursorB + 53) % 128
                }
                // Reverses the order, so cdeab becomes baedc; this runs after rotation, and the
                // order of the two steps changes the result.
                if (reverse) {
                    val reversed = CharArray(length)
                    cursor.position = 0
                    while (cursor.position < length) {
                        reversed[cursor.position] = result[length - cursor.position - 1]
                        cursor.position++
                    }
                    result = reversed
                }
                // Subtracts the shift value (layout[2]) from every char code, so with shift 1 a c
                // becomes b.
                if (shift > 0) {
                    cursor.position = 0
                    cursorB = (cursorA + 103) % 128
                    while (cursor.position < length) {
                        result[cursor.position] = (result[cursor.position].code - layout[2]).toChar()
                        cursor.position++
                    }
                }
                out[0] = String(result)
            } catch (th: Throwable) {
                rethrow(th)
            }
        }

        /** Builds a reflective method name from [encodedBytes]. */
        private fun decodeName(seed: Int, start: Byte, position: Byte): String {
            val source: ByteArray? = encodedBytes
            // Reading starts at source index position * 3 + 4. Each later character is the
            // previous value minus the next source byte.
            var index = position * 3 + 4
            // seed sets the output length as 1 - 2 * seed. With seed 0 the length is 1 and last is
            // 0, so the loop writes start + 67 once and returns without reading the source.
            val size = 1 - seed * 2
            var value = start + 67
            val bytes = ByteArray(size)
            val last = size - 1
            var current: Int
            if (source == null) {
                index++
                current = 0
                value = -last + value
            } else {
                current = 0
            }
            while (true) {
                bytes[current] = value.toByte()
                if (current == last) {
                    // ISO-8859-1 maps each byte to the character with the same unsigned value,
                    // giving one character per byte.
                    return String(bytes, Charsets.ISO_8859_1)
                }
                current++
                val next = source!![index]
                index++
                value = -next + value
            }
        }
    }
}
