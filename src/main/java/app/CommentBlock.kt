/*
 * CommentBlock is an immutable ContentSection that holds a sequence of ActionItem pages. Each
 * block event (added, updated, removed, data changed) returns either this unchanged or a new
 * instance built by copyWithPages, which goes through the companion's create and carries every
 * other field over. onBlockUpdated converts the incoming content and actions with a Jackson
 * ObjectMapper, then replaces existing pages whose runtime classes match the new ones. hashCode
 * runs a reflective check through HiddenClasses before the usual 31-based combination. The
 * companion's decoding helpers build the class, method and field names that this check and the
 * actions key need from its byte and char tables.
 */
package app

import android.content.Context
import android.graphics.Color
import android.graphics.PointF
import android.media.AudioTrack
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.Toast
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.block.MultipleActionBlockData
import com.prirero.android.modules.feed.InlineBlockInfo
import com.prirero.android.modules.feed.data.CommentContent
import o.ActionItem
import o.ContentSection
import blocks.BlockElementMapper

/**
 * id, data and theme override ContentSection properties and are also passed to its constructor;
 * the other three parameters are plain arguments that the init block copies into the vals declared
 * below.
 */
class CommentBlock(
        override val id: String, override val data: Sequence<ActionItem>,
        override val theme: JsonNode, blockAction: AppScriptInfo?,
        shouldShowUserInitials: Boolean, authorId: String?
) : ContentSection(id, data, theme) {

    /**
     * Set in init and carried unchanged into every copy made by copyWithPages.
     */
    val blockAction: AppScriptInfo?
    val shouldShowUserInitials: Boolean
    val authorId: String?

    override fun onBlockAdded(blockId: String, info: Any): ContentSection {
        // If any page already contains blockId, the add is a no-op, so a repeated add event for
        // the same block cannot append a second page.
        if (data.any { it.containsNode(blockId) }) return this

        // Only an InlineBlockInfo payload can produce a page; any other info type falls through to
        // return this.
        if (info is InlineBlockInfo) {
            // The section's own shouldShowUserInitials is used, but the author id comes from the
            // info rather than this.authorId.
            val newPage = BlockElementMapper.toInlineElement(
                info, this.shouldShowUserInitials, info.authorId
            )
            // A null mapping result leaves the section as it was.
            if (newPage != null) {
                // data is copied into a fresh list, so the original sequence is untouched and the
                // new page lands at the end.
                val newData = data.toMutableList()
                newData.add(newPage)

                return copyWithPages(newData.asSequence())
            }
        }

        return this
    }

    override fun onBlockUpdated(blockId: String, content: Any?, actions: Any?, mapper: ObjectMapper): ContentSection {
        // For another block's id, the result is still a new CommentBlock; map { it } wraps the
        // same pages in a new lazy sequence.
        if (id != blockId) {
            return copyWithPages(data.map { it })
        }

        // Content conversion failures of any kind become null instead of aborting, so the update
        // continues with null content; null content skips conversion entirely.
        val commentContent = content?.let {
            try {
                mapper.convertValue<CommentContent>(it, object : TypeReference<CommentContent>() {})
            } catch (t: Throwable) {
                null
            }
        }

        // The raw actions are wrapped in a one-entry map whose key is produced by decryptChars and
        // then converted to MultipleActionBlockData. Any throwable here, including one from
        // decoding the key, yields null, and the elvis then returns this unchanged. Unlike
        // content, a failure in the actions aborts the update.
        val actionsData = try {
            val minVolume = AudioTrack.getMinVolume()
            val keyOut = arrayOfNulls<Any>(1)
            // decryptChars writes its result into keyOut[0] rather than returning it. Each
            // argument is a constant adjusted by a platform call's return value or by a sign
            // comparison, so the arguments depend on what those calls return at runtime.
            decryptChars(false, TextUtils.indexOf("", '0', 0, 0) + 165,
                    5 - SystemClock.elapsedRealtime().compareTo(0L),
                    7 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1),
                    charArrayOf(), keyOut)
            mapper.convertValue<MultipleActionBlockData<CommentContent>>(
                    mapOf((keyOut[0] as String).intern() to actions), object : TypeReference<MultipleActionBlockData<CommentContent>>() {}
            )
        } catch (t: Throwable) {
            // failed to parse
            null
        } ?: return this

        // create new actions
        val newPages = BlockElementMapper.toFeedElements(commentContent, actionsData.actions, shouldShowUserInitials)
        // Only the classes of the new pages are collected; they decide which existing pages get
        // replaced.
        val newTypes = newPages.map { it::class.java }

        // Every existing page whose class matches any new page's class is dropped, and the new
        // pages are appended. For example, current [A1, B1, C1] updated with [B2] becomes [A1, C1,
        // B2]: other types keep their order, and updated types move to the end.
        val currentPages = this.data.toMutableList()

        // get rid of all the relevant page types
        currentPages.removeAll { it::class.java in newTypes }

        currentPages.addAll(newPages)

        return copyWithPages(currentPages.asSequence())
    }

    override fun onBlockRemoved(blockId: String): ContentSection {
        // indexOfFirst gives -1 when no page contains the id; takeIf turns that into null so the
        // method returns this. Only the first matching page is affected.
        val pageIndex = data.indexOfFirst { it.containsNode(blockId) }.takeIf { it >= 0 }
                ?: return this

        // The list copy is taken before the page is edited, so the replacement or removal below
        // applies to the copy and not to the live sequence.
        val currentPages = data.toMutableList()

        // let the page do the work
        val newPage = data.elementAt(pageIndex).removeNode(blockId)
        // removeNode returning null means the page has nothing left and is dropped; otherwise the
        // trimmed page keeps its position.
        if (newPage == null) {
            // remove the page!
            currentPages.removeAt(pageIndex)
        } else {
            // update the page
            currentPages[pageIndex] = newPage
        }

        return copyWithPages(currentPages.asSequence())
    }

    /**
     * The parameter named data shadows the property, which is why the page list is always reached
     * through this.data in this method.
     */
    override fun onBlockDataChanged(blockId: String, data: Any): ContentSection {
        val pageIndex = this.data.indexOfFirst { it.containsNode(blockId) }.takeIf { it >= 0 }
                ?: return this

        // create new page state
        val newPages: MutableList<ActionItem> = this.data.toMutableList()
        val currentPage = this.data.elementAt(pageIndex)

        // updateNode returns a non-null page that replaces the old one at the same index. A
        // missing id has already returned this above.
        val newPage = currentPage.updateNode(data, blockId)

        newPages[pageIndex] = newPage

        return copyWithPages(newPages.asSequence())
    }

    /**
     * Only the page sequence changes; id, theme, blockAction, shouldShowUserInitials and authorId
     * are passed through as they are.
     */
    private fun copyWithPages(pages: Sequence<ActionItem>) =
            create(this.id, pages, this.theme,
                    this.blockAction, this.shouldShowUserInitials, this.authorId)

    /**
     * Two blocks are equal only when all six properties match, which is the same set that hashCode
     * combines and toString prints.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is CommentBlock) return false

        if (id != other.id) return false
        if (data != other.data) return false
        if (theme != other.theme) return false
        if (blockAction != other.blockAction) return false
        if (shouldShowUserInitials != other.shouldShowUserInitials) return false
        if (authorId != other.authorId) return false

        return true
    }

    override fun hashCode(): Int {
        // Integrity check: a pair of values is read from hidden fields (or refreshed through
        // reflection once the stored timestamp has expired) and the app fails when they differ.
        val useStoredState = try {
            // The lookup arguments are computed from platform call results. The field named by
            // decryptNameA on the returned class holds a long stamp, and -1 there means no stamp,
            // which forces the refresh path below.
            val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
            val stampClass = HiddenClasses.lookup(KeyEvent.getModifierMetaStateMask().toByte() + 19,
                    (19694 - (ViewConfiguration.getDoubleTapTimeout() shr 16)).toChar(),
                    globalActionKeyTimeout.compareTo(0L) + 92) as Class<*>
            val stampByte = (-encodedA[6]).toByte()
            val stamp = stampClass.getField(decryptNameA(stampByte, stampByte.toInt(), encodedA[13].toInt())).getLong(null)
            if (stamp == -1L) {
                false
            } else {
                // Stored values are reused while the reflectively read clock is at most 2042 past
                // the stamp. For example, a stamp of 10000 stays valid until the clock reads
                // 12042, whatever unit that clock method returns.
                val expiry = stamp + 2042L
                val length = PointF.length(0.0f, 0.0f)
                val clockClassName = arrayOfNulls<Any>(1)
                decryptName(4 - (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1), true, charArrayOf(),
                        22 - (ViewConfiguration.getTapTimeout() shr 16), 261 - View.MeasureSpec.getSize(0), clockClassName)
                val clockClass = Class.forName(clockClassName[0] as String)
                val maxVolume = AudioTrack.getMaxVolume()
                val clockMethodName = arrayOfNulls<Any>(1)
                decryptName(ViewConfiguration.getZoomControlsTimeout().compareTo(0L) + 10, true, charArrayOf(),
                        15 - (ViewConfiguration.getPressedStateDuration() shr 16),
                        (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 264, clockMethodName)
                expiry >= (clockClass.getDeclaredMethod(clockMethodName[0] as String).invoke(null) as Long)
            }
        } catch (e: Exception) {
            // Any exception while checking the stamp becomes a bare RuntimeException, so the
            // original cause is not kept.
            throw RuntimeException()
        }

        var stateValues: Array<*>? = null
        // On the stored path, the state array is read straight from a static field and nothing is
        // written back.
        if (useStoredState) {
            val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
            val stateClass = HiddenClasses.lookup(View.resolveSize(0, 0) + 18, (Color.alpha(0) + 19694).toChar(),
                    packedPositionForGroup.compareTo(0L) + 93) as Class<*>
            val stateByte = encodedA[31]
            stateValues = stateClass.getField(decryptNameA(stateByte, stateByte.toInt(), encodedA[6].toInt())).get(null) as Array<*>
        } else {
            // On the refresh path, a static no-arg method is found by name and invoked to get a
            // Context, and then its application context is taken. If either is null, stateValues
            // stays null and the comparison below is skipped.
            val appClassName = arrayOfNulls<Any>(1)
            decryptName(15 - Color.green(0), true, charArrayOf(), 26 - View.getDefaultSize(0, 0),
                    261 - (ViewConfiguration.getLongPressTimeout() shr 16), appClassName)
            val appClass = Class.forName(appClassName[0] as String)
            val elapsedRealtime = SystemClock.elapsedRealtime()
            val appMethodName = arrayOfNulls<Any>(1)
            decryptName(15 - View.combineMeasuredStates(0, 0), false, charArrayOf(), elapsedRealtime.compareTo(0L) + 17,
                    View.resolveSizeAndState(0, 0, 0) + 268, appMethodName)
            var context = appClass.getMethod(appMethodName[0] as String).invoke(null) as Context?
            if (context != null) {
                context = context.applicationContext
            }
            if (context != null) {
                // A static method taking one Any argument is invoked with this block and must
                // return an Int. The catch rethrows the underlying cause, so the target's own
                // exception surfaces instead of the reflection wrapper.
                val signatureValue = try {
                    val hashClassName = arrayOfNulls<Any>(1)
                    val classSeed = encodedKey[25]
                    decryptNameShort(classSeed.toShort(), classSeed, encodedKey[7].toShort(), hashClassName)
                    val hashClass = Class.forName(hashClassName[0] as String)
                    val hashMethodName = arrayOfNulls<Any>(1)
                    val methodSalt = encodedKey[7]
                    decryptNameShort(encodedKey[31].toShort(), methodSalt, methodSalt.toShort(), hashMethodName)
                    hashClass.getMethod(hashMethodName[0] as String, Any::class.java).invoke(null, this) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }

                // A static method taking (Context, int, int) is invoked with the context, the
                // value above and 4, and must return an array.
                val freshValues = try {
                    val classSeed = encodedD[19]
                    val classLengthSeed = (classSeed - 1).toByte()
                    val providerClass = Class.forName(decryptNameD(classSeed, classLengthSeed, classLengthSeed))
                    val methodSeed = (encodedD[19] - 1).toByte()
                    val methodLengthSeed = encodedD[19]
                    val methodName = decryptNameD(methodSeed, methodLengthSeed, methodLengthSeed)
                    val contextTypeName = arrayOfNulls<Any>(1)
                    decryptNameShort((remoteActionCode ushr 2).toByte().toShort(), encodedKey[32], encodedKey[25].toShort(), contextTypeName)
                    providerClass.getMethod(methodName, Class.forName(contextTypeName[0] as String),
                            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                            .invoke(null, context, signatureValue, 4) as Array<*>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }

                val uptimeMillis = SystemClock.uptimeMillis()
                val stateClass = HiddenClasses.lookup(uptimeMillis.compareTo(0L) + 17,
                        (19694 - TextUtils.indexOf("", "", 0)).toChar(), -16777123 - Color.rgb(0, 0, 0)) as Class<*>
                val stateByte = encodedA[31]
                // The fresh array is stored before the new stamp is written below. A later call
                // within the window then takes the stored path and reads these values.
                stateClass.getField(decryptNameA(stateByte, stateByte.toInt(), encodedA[6].toInt())).set(null, freshValues)

                // The clock is read again here rather than reused from the check above, so the
                // stamp records the time of the refresh.
                val now = try {
                    val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                    val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                    val clockClassName = arrayOfNulls<Any>(1)
                    decryptName(5 - elapsedCpuTime.compareTo(0L), true, charArrayOf(), 22 - packedPositionForGroup.compareTo(0L),
                            (android.os.Process.myPid() shr 22) + 261, clockClassName)
                    val clockClass = Class.forName(clockClassName[0] as String)
                    val clockMethodName = arrayOfNulls<Any>(1)
                    decryptName(11 - View.resolveSizeAndState(0, 0, 0), true, charArrayOf(),
                            (ViewConfiguration.getScrollBarSize() shr 8) + 15,
                            265 - (ViewConfiguration.getKeyRepeatTimeout() shr 16), clockMethodName)
                    clockClass.getDeclaredMethod(clockMethodName[0] as String).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val complexToFloat = TypedValue.complexToFloat(0)
                val stampClass = HiddenClasses.lookup((android.os.Process.myTid() shr 22) + 18,
                        (19694 - View.resolveSize(0, 0)).toChar(),
                        93 - (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1)) as Class<*>
                val stampByte = (-encodedA[6]).toByte()
                stampClass.getField(decryptNameA(stampByte, stampByte.toInt(), encodedA[13].toInt())).set(null, now)

                stateValues = freshValues
            }
        }

        // Both slots must hold IntArrays; only their first elements are compared, with slot 1 as
        // the expected value and slot 0 as the actual value.
        if (stateValues != null) {
            val expected = (stateValues[1] as IntArray)[0]
            val actual = (stateValues[0] as IntArray)[0]
            if (actual != expected) {
                // On a mismatch, two static methods on classes from HiddenClasses each receive the
                // whole state array in turn, and any exception they throw is unwrapped and
                // rethrown.
                val reports = ArrayList<Any?>()
                val first = try {
                    val maxVolume = AudioTrack.getMaxVolume()
                    (HiddenClasses.lookup(KeyEvent.getModifierMetaStateMask().toByte() + 35,
                            ((ViewConfiguration.getFadingEdgeLength() shr 16) + 11457).toChar(),
                            (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 1133) as Class<*>)
                            .getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java).invoke(null, stateValues)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                reports.add(first)
                val second = try {
                    (HiddenClasses.lookup(TextUtils.indexOf("", "") + 34,
                            ((ViewConfiguration.getMinimumFlingVelocity() shr 16) + 11457).toChar(),
                            1134 - Color.alpha(0)) as Class<*>)
                            .getMethod("write", Array<Any>::class.java).invoke(null, stateValues)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                reports.add(second)
                Toast.makeText(null, actual + (null as Int?)!!, 1).show()
            }
        }

        // This is the standard 31-multiplier combination over the properties compared in equals,
        // with null as 0 and the boolean as 1 or 0, so equal blocks hash alike.
        var result = id.hashCode()
        result = 31 * result + data.hashCode()
        result = 31 * result + theme.hashCode()
        result = 31 * result + (blockAction?.hashCode() ?: 0)
        result = 31 * result + (if (shouldShowUserInitials) 1 else 0)
        result = 31 * result + (authorId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CommentBlock(id=$id, data=$data, theme=$theme, blockAction=$blockAction, shouldShowUserInitials=$shouldShowUserInitials, authorId=$authorId)"
    }

    /**
     * The three vals declared without initializers get their values here from the constructor
     * parameters of the same names.
     */
    init {
        this.blockAction = blockAction
        this.shouldShowUserInitials = shouldShowUserInitials
        this.authorId = authorId
    }

    /**
     * The byte tables feed decryptNameA, decryptNameD, decryptNameG and decryptNameShort.
     * mediaBrowserKey is passed to the per-char decoder in decryptChars, and xorKey is subtracted
     * from every char in decryptName.
     */
    companion object {
        @JvmField
        val encodedD = byteArrayOf()
        @JvmField
        val encodedG = byteArrayOf()
        private val encodedKey = byteArrayOf()
        @JvmField
        val encodedA = byteArrayOf()
        const val remoteActionCode = 150
        private var mediaBrowserKey = 1824209781
        private var xorKey = 1824209902

        // Decodes an obfuscated string: shifts every char, then optionally rotates and reverses the result.
        private fun decryptName(shift: Int, reverse: Boolean, encoded: CharArray, length: Int, offset: Int, out: Array<Any?>) {
            // CipherState carries the loop index, the current source char and the rotation amount
            // between steps.
            val state = CipherState()
            var chars = CharArray(length)
            state.index = 0
            while (state.index < length) {
                state.current = encoded[state.index].code.toLong()
                // Each output char is the source char plus offset, minus a value derived from
                // xorKey. The first length entries of encoded are read, so encoded must have at
                // least length chars.
                chars[state.index] = (state.current + offset).toInt().toChar()
                chars[state.index] -= (xorKey.toLong() xor 0xd0f40fe36cbb3b4cuL.toLong()).toInt()
                state.index++
            }
            // A positive shift rotates left: the first shift chars move to the end. For example,
            // abcde with shift 2 becomes cdeab. The shift must not exceed length, or arraycopy
            // throws.
            if (shift > 0) {
                state.shift = shift
                val copy = CharArray(length)
                System.arraycopy(chars, 0, copy, 0, length)
                System.arraycopy(copy, 0, chars, length - state.shift, state.shift)
                System.arraycopy(copy, state.shift, chars, 0, length - state.shift)
            }
            // Reversal happens after rotation, so cdeab from the example above becomes baedc.
            if (reverse) {
                val reversed = CharArray(length)
                state.index = 0
                while (state.index < length) {
                    reversed[state.index] = chars[length - state.index - 1]
                    state.index++
                }
                chars = reversed
            }
            // The result is delivered through out[0], which callers read and cast to String.
            out[0] = String(chars)
        }

        /**
         * This is a running-sum decoder. The first byte comes from seed, and each later byte is
         * the previous value minus a table byte plus 2. The output length is lengthSeed * 27 + 4,
         * so lengthSeed 0 gives 4 bytes.
         */
        private fun decryptNameA(seed: Byte, lengthSeed: Int, offset: Int): String {
            var value = 114 - seed * 49
            val length = lengthSeed * 27 + 4
            var index = offset + 4
            val source = encodedA
            val result = ByteArray(length)
            val last = length - 1
            var position = 0
            while (true) {
                result[position] = value.toByte()
                // index is incremented before it is used at the update below, so the first table
                // byte read is encodedA[offset + 5], not offset + 4.
                index++
                if (position == last) {
                    // Each value is truncated to its low 8 bits by toByte, and ISO-8859-1 maps
                    // every byte to exactly one char.
                    return String(result, Charsets.ISO_8859_1)
                }
                position++
                value = value + -source[index] + 2
            }
        }

        private fun decryptNameD(seed: Byte, lengthSeed: Byte, offsetSeed: Byte): String {
            // The first read is at 23 - offsetSeed * 19, and the index is advanced after each
            // read. Each step adds the table byte minus 4, and the output length is 23 -
            // lengthSeed * 3.
            var index = 23 - offsetSeed * 19
            val length = 23 - lengthSeed * 3
            val source = encodedD
            var value = seed * 38 + 73
            val result = ByteArray(length)
            var position = 0
            while (true) {
                val next = position + 1
                result[position] = value.toByte()
                if (next == length) {
                    return String(result, Charsets.ISO_8859_1)
                }
                val delta = source[index]
                index++
                value = value + delta - 4
                position = next
            }
        }

        /**
         * The length is lengthSeed * 2 + 1, and the table is added to unmodified. With lengthSeed
         * 0, as both calls in decryptChars pass, only the start value is written and encodedG is
         * never read. Those two calls differ only in valueSeed, giving start values two apart.
         */
        private fun decryptNameG(seed: Byte, lengthSeed: Byte, valueSeed: Int): String {
            val source = encodedG
            val length = lengthSeed * 2 + 1
            var value = valueSeed * 2 + 110
            var index = seed * 3 + 4
            val result = ByteArray(length)
            val last = length - 1
            var position = 0
            while (true) {
                result[position] = value.toByte()
                if (position == last) {
                    return String(result, Charsets.ISO_8859_1)
                }
                position++
                val delta = source[index]
                index++
                value += delta
            }
        }

        private fun decryptNameShort(seed: Short, salt: Byte, lengthSeed: Short, out: Array<Any?>) {
            // index is bumped before the read, so the first table byte is encodedKey[41 - seed].
            // The length is 23 - lengthSeed * 7, the start value is 106 - salt, and each step adds
            // the table byte minus 4.
            var index = 40 - seed
            val length = 23 - lengthSeed * 7
            var value = 106 - salt
            val source = encodedKey
            val result = ByteArray(length)
            var position = 0
            while (true) {
                val next = position + 1
                result[position] = value.toByte()
                index++
                if (next == length) {
                    out[0] = String(result, Charsets.ISO_8859_1)
                    return
                }
                val delta = source[index]
                position = next
                value = value + delta - 4
            }
        }

        /**
         * This is the single construction path used by copyWithPages, so every copy passes through
         * the primary constructor and its init block.
         */
        @JvmStatic
        private fun create(
                id: String, data: Sequence<ActionItem>,
                theme: JsonNode, blockAction: AppScriptInfo?,
                shouldShowUserInitials: Boolean, authorId: String?
        ): CommentBlock {
            return CommentBlock(id, data, theme, blockAction,
                    shouldShowUserInitials, authorId)
        }

        // Decodes an obfuscated string; each char is decoded and the index advanced by reflectively loaded code.
        private fun decryptChars(
            reverse: Boolean,
            offset: Int,
            shift: Int,
            length: Int,
            encoded: CharArray,
            out: Array<Any?>
        ) {
            val state = CipherState()
            var chars = CharArray(length)
            state.index = 0

            // The loop never increments state.index itself. It relies on the second reflective
            // call, which receives the CipherState twice, to advance the index; otherwise the loop
            // does not end.
            while (state.index < length) {
                state.current = encoded[state.index].code.toLong()
                chars[state.index] = (offset + state.current).toInt().toChar()
                val position = state.index
                val encodedChar = chars[position]
                val key = mediaBrowserKey
                // selector 0 feeds decryptNameG to build the names of both reflectively called
                // methods.
                val selector: Byte = 0
                val decoded = try {
                    val minVolume = AudioTrack.getMinVolume()
                    val decoderClass = HiddenClasses.lookup(
                        (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 3,
                        (12136 - (ViewConfiguration.getPressedStateDuration() shr 16)).toChar(),
                        333 - TextUtils.lastIndexOf("", '0', 0, 0)
                    ) as Class<*>
                    // The per-char decoder is a static (int, int) method that receives the char
                    // code after offset and mediaBrowserKey and returns the replacement Char.
                    decoderClass.getMethod(
                        decryptNameG(selector, selector, selector.toInt()),
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType
                    ).invoke(null, encodedChar.code, key) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                chars[position] = decoded
                try {
                    val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                    (HiddenClasses.lookup(
                        View.combineMeasuredStates(0, 0) + 3,
                        (25246 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)).toChar(),
                        315 - elapsedRealtimeNanos.compareTo(0L)
                    ) as Class<*>)
                        .getMethod(decryptNameG(selector, selector, selector + 1), Any::class.java, Any::class.java)
                        .invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }

            // The rotation matches decryptName: the first shift chars move to the end, and it
            // happens before any reversal.
            if (shift > 0) {
                state.shift = shift
                val copy = CharArray(length)
                System.arraycopy(chars, 0, copy, 0, length)
                System.arraycopy(copy, 0, chars, length - state.shift, state.shift)
                System.arraycopy(copy, state.shift, chars, 0, length - state.shift)
            }

            if (reverse) {
                val reversed = CharArray(length)
                state.index = 0

                // As in the main loop, the index advances only through the reflective call, which
                // gets the same CipherState as both arguments.
                while (state.index < length) {
                    reversed[state.index] = chars[length - state.index - 1]
                    try {
                        val selector: Byte = 0
                        (HiddenClasses.lookup(
                            3 - Color.blue(0),
                            (25246 - View.MeasureSpec.getMode(0)).toChar(),
                            314 - (ViewConfiguration.getDoubleTapTimeout() shr 16)
                        ) as Class<*>)
                            .getMethod(decryptNameG(selector, selector, selector + 1), Any::class.java, Any::class.java)
                            .invoke(null, state, state)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }

                chars = reversed
            }
            // As in decryptName, the string is delivered through out[0].
            out[0] = String(chars)
        }
    }
}
