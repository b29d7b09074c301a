/*
 * Handles the result of a moderator app-script button. On success the returned actions are sorted
 * by their order, stored as the owner block's moderator actions and laid out in the feed view
 * holder's moderator footer; errors are only reported. Before that, onSuccess gets the name for
 * its not-null check from decodeString, which builds a character table from encodedChars, derives
 * a key through reflected static methods and writes its string into the one-slot array it is
 * given. decodeLiteral supplies the method names those reflective lookups use.
 */
package com.prirero.android.modules.feed

import android.graphics.Color
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.ExpandableListView

import com.prirero.android.models.AppScriptButton
import com.prirero.android.models.AppScriptButtonClickListener
import com.prirero.android.models.block.BlockCreator
import com.prirero.android.models.block.BlockInfo
import com.prirero.android.models.block.MultipleActionBlockData

import kotlin.jvm.internal.Intrinsics

import util.ClassResolver
import util.DecodeState
import o.LogFacade

/**
 * Shows the moderator actions returned by the button's app script, sorted by order, in the moderator toolbar.
 */
class ModeratorButtonClickListener internal constructor(
        private val owner: TopLevelFeedBlockCreator<*, *>
) : AppScriptButtonClickListener.OnResult {

    override fun onSuccess(viewHolder: BlockCreator.BlockViewHolder?, action: AppScriptButton?, blockInfo: BlockInfo<*, *>?, actions: List<AppScriptButton>) {
        val parameterName = arrayOfNulls<Any>(1)
        // With flagA true, this call takes the byte-array branch, so the passed ByteArray is the
        // index source and the result lands in parameterName[0].
        decodeString((127 - (ViewConfiguration.getFadingEdgeLength() shr 16)), null, ByteArray(0), null, parameterName)
        Intrinsics.checkNotNullParameter(actions, (parameterName[0] as String).intern())
        // Posting defers the work to the item view's UI thread, and nothing runs if the holder or
        // its view is null. The holder must be a FeedViewHolder, or the cast inside throws.
        viewHolder?.itemView?.post {
            // sortedWith is stable, so actions with equal order keep the order the script returned
            // them in.
            val sortedActions = actions.sortedWith(Comparator { o1, o2 -> compareValues(o1.order, o2.order) })
            (owner.blockData.actions as MultipleActionBlockData.Actions?)?.moderatorActions = sortedActions
            owner.setupModeratorToolbar(
                    ((viewHolder!! as TopLevelFeedBlockCreator.FeedViewHolder).moderatorFooter as ViewGroup),
                    sortedActions
            )
        }
    }

    override fun onError(error: Throwable?, viewHolder: BlockCreator.BlockViewHolder?, blockInfo: BlockInfo<*, *>?) {
        // Failures are only logged; the toolbar and stored actions stay as they were.
        LogFacade.report(error)
    }

    companion object {
        @JvmField
        val encodedStrings: ByteArray? = byteArrayOf()
        @JvmField
        val encodeKey: Int = 147
        /**
         * Both rotor indices are rewritten inside decodeString's loops, and the modulo keeps each
         * below 128.
         */
        private var rotorIndexA: Int = 0
        private var rotorIndexB: Int = 1
        private val encodedChars: CharArray = charArrayOf()
        /**
         * Together these pick decodeString's branch: flagA true reads bs, flagA false with flagB
         * true reads cs, and both false reads iss.
         */
        private var flagA: Boolean = true
        private var flagB: Boolean = true
        /**
         * Passed through a reflected static method in decodeString to produce the value subtracted
         * from every output character.
         */
        private var keyValue: Int = 1365112134
    }

    /**
     * Only one of cs, bs or iss is read, depending on the flags. Output position p reads the
     * source from its end, element length-1-p, and uses that value, shifted by i, as an index into
     * the character table.
     */
    private fun decodeString(i: Int, cs: CharArray?, bs: ByteArray?, iss: IntArray?, os: Array<Any?>) {
        val state = DecodeState()
        var cs1: CharArray = encodedChars
        val length = cs1.size
        val cs2 = CharArray(length)
        // Each character of encodedChars is replaced by the result of a static int-to-char method
        // found through ClassResolver, forming the lookup table cs1.
        for (i in 0..length - 1) {
            val c = cs1[i]
            var charValue = ' '
            try {
                val os1 = arrayOf<Any?>(c.toInt())
                val c1 = ClassResolver.resolve(TextUtils.indexOf("", '0') + 4, (18609 - Color.argb(0, 0, 0, 0)).toChar(), AndroidCharacter.getMirror('0').toInt() + 280) as Class<*>
                val b: Byte = 0
                val b1 = b
                val method = c1.getMethod(decodeLiteral(b.toInt(), b1, (b1 + 1).toByte().toInt()), Int::class.javaPrimitiveType)
                charValue = method.invoke(null, *os1) as Char
            } catch (e: Throwable) {
                // Method.invoke wraps exceptions thrown by the target in
                // InvocationTargetException, so the cause is rethrown to surface the target's own
                // exception.
                val cause = e.cause
                if (cause != null) {
                    throw cause
                } else {
                    throw e
                }
            }
            cs2[i] = charValue
        }
        cs1 = cs2
        val key = keyValue
        var intValue: Int
        try {
            val os1 = arrayOf<Any?>(key)
            val c = ClassResolver.resolve(3 - Color.alpha(0), (203 - ExpandableListView.getPackedPositionType(0L)).toChar(), 727 - TextUtils.lastIndexOf("", '0')) as Class<*>
            val b: Byte = 0
            val b1 = b
            val method = c.getMethod(decodeLiteral(b.toInt(), b1, b1.toInt()), Int::class.javaPrimitiveType)
            intValue = method.invoke(null, *os1) as Int
        } catch (e: Throwable) {
            val cause = e.cause
            if (cause != null) {
                throw cause
            } else {
                throw e
            }
        }
        val i1 = if (flagA) 1 else 0
        val i2 = 24
        if (i1 != 1) {
            // With flagB true, 24 is compared to 6 and the cs branch runs. With flagB false, 6
            // equals 6, so control falls to the iss branch.
            if ((if (!flagB) 6 else i2) != 6) {
                state.length = cs!!.size
                val cs2b = CharArray(state.length)
                state.position = 0
                while (state.position < state.length) {
                    run {
                        val i3 = rotorIndexB + 47
                        rotorIndexA = i3 % 128
                        val i4 = i3 % 2
                    }
                    try {
                        // The cs branch subtracts i from the source value before indexing. For a
                        // length of 3, position 0 reads cs[2].
                        cs2b[state.position] = (cs1[cs[state.length - 1 - state.position].toInt() - i]
                                - intValue)
                        try {
                            val os1 = arrayOfNulls<Any>(2)
                            os1[1] = state
                            os1[0] = state
                            val i5 = TextUtils.lastIndexOf("", '0', 0, 0) + 36
                            val c = View.MeasureSpec.getSize(0).toChar()
                            val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                            (ClassResolver.resolve(i5, c, 1099 - (if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1)) as Class<*>).getMethod("", Any::class.java, Any::class.java).invoke(null, *os1)
                        } catch (e: Throwable) {
                            val cause = e.cause
                            if (cause != null) {
                                throw cause
                            } else {
                                throw e
                            }
                        }
                    } catch (e: Exception) {
                        throw e
                    }

                    val i5 = rotorIndexB + 19
                    rotorIndexA = i5 % 128
                    val i6 = i5 % 2
                }
                os[0] = String(cs2b)
                return
            }
            state.length = iss!!.size
            val cs2c = CharArray(state.length)
            state.position = 0
            val i3 = rotorIndexB + 45
            rotorIndexA = i3 % 128
            val i4 = i3 % 2
            while (state.position < state.length) {
                run {
                    val i5 = rotorIndexA + 31
                    rotorIndexB = i5 % 128
                    val i6 = i5 % 2
                }
                // The iss branch advances position itself after each character. For example, iss
                // of length 2 fills position 0 from iss[1] and position 1 from iss[0].
                cs2c[state.position] = cs1[iss[state.length - 1 - state.position] - i] - intValue
                state.position++
            }
            os[0] = String(cs2c)
            return
        }
        var i3 = rotorIndexA + 39
        rotorIndexB = i3 % 128
        val i4 = i3 % 2
        state.length = bs!!.size
        val cs2d = CharArray(state.length)
        state.position = 0
        while (true) {
            if ((if (state.position < state.length) 0 else 1) != 0) {
                os[0] = String(cs2d)
                return
            }
            // Unlike the other branches, the byte branch adds i to the source value instead of
            // subtracting it.
            cs2d[state.position] = (cs1[bs[state.length - 1 - state.position]
                    + i]
                    - intValue)
            try {
                val os1 = arrayOfNulls<Any>(2)
                os1[1] = state
                os1[0] = state
                (ClassResolver.resolve((ViewConfiguration.getKeyRepeatTimeout() shr 16) + 35, (ViewConfiguration.getMaximumDrawingCacheSize() shr 24).toChar(), View.combineMeasuredStates(0, 0) + 1099) as Class<*>).getMethod("", Any::class.java, Any::class.java).invoke(null, *os1)
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                } else {
                    throw e
                }
            }

        }
    }

    /**
     * Builds a Latin-1 string of 1 - i*3 bytes. The first byte is 117 - i1*4, and each later byte
     * adds the next encodedStrings entry, starting at index b*3+4, to a running total. With i = 0,
     * as in both callers, the length is 1, so the loop returns after writing only the start value
     * and never reads encodedStrings.
     */
    private fun decodeLiteral(i: Int, b: Byte, i1: Int): String {
        var index = b * 3 + 4
        var step = 117 - i1 * 4
        val source = encodedStrings
        val bound = 1 - i * 3
        val out = kotlin.ByteArray(bound)
        var position: Int

        if (source == null) {
            val start = index
            index++
            position = 0
            step = bound + start
        } else {
            position = 0
        }
        while (true) {
            val next = position + 1
            // toByte keeps the low 8 bits, and ISO_8859_1 maps each byte to exactly one character
            // in the range 0 to 255.
            out[position] = step.toByte()
            if (next == bound) {
                return String(out, Charsets.ISO_8859_1)
            }
            val delta = source!![index]
            index++
            position = next
            step += delta
        }
    }
}
