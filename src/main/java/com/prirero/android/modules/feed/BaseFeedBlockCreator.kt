/*
 * Keeps a feed block's inline sub-blocks, content and actions in step with reload and notification
 * events, and adds helpers for laying out footer and side actions. The reload receiver sends
 * document changes and plain notifies to onReloadTriggered. It sends notification payloads to
 * onNotificationData and then posts createInnerBlocks to the block view's message queue.
 * onNotificationData edits blockContent's inline block list, or merges partial updates into
 * blockContent and actions, and then rebuilds the sub-blocks or the block view. The companion
 * holds one shared object mapper and a decoding routine that builds a map key at run time through
 * reflectively resolved helper classes.
 */
package com.prirero.android.modules.feed

import android.content.Context
import android.os.SystemClock
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import com.prirero.android.R
import com.prirero.android.appreload.BaseAppReloadReceiver
import com.prirero.android.models.AppScriptButton
import com.prirero.android.models.block.BlockCreator
import com.prirero.android.models.block.MultipleActionBlockData
import com.prirero.android.models.block.NewBlockCreator
import com.prirero.android.modules.feed.data.BaseFeedContent
import com.prirero.android.modules.feed.data.FeedToolbarActions
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.android.utils.ReloadTriggers
import shared.ClassResolver
import shared.DecoderState
import shared.DocumentListener
import o.LogFacade
import java.io.IOException
import java.util.HashMap

/**
 * Subclasses supply createInnerBlocks; C is the content type whose inlineBlocks list is edited
 * here, and H is the holder whose blockView receives the posted rebuild.
 */
abstract class BaseFeedBlockCreator<C : BaseFeedContent, H : BlockCreator.BlockViewHolder> : NewBlockCreator<C, H>() {

    override val reloadTriggers: ReloadTriggers
        get() {
            // blockInfo must be set before this is read. A non-null reloadOn string replaces the
            // inherited triggers; otherwise super's value is used and must itself be non-null.
            val triggersString = blockInfo!!.reloadOn
            return if (triggersString != null) ReloadTriggers(triggersString) else super.reloadTriggers!!
        }

    override val blockReloadReceiver: BaseAppReloadReceiver
        get() = object : DocumentListener() {
            override fun onDocumentChanged(changedDoc: HashMap<String, Any>) {
                onReloadTriggered()
            }

            override fun onNotify() {
                onReloadTriggered()
            }

            override fun onNotificationData(notificationType: String, notificationData: HashMap<String, Any>) {
                this@BaseFeedBlockCreator.onNotificationData(notificationType, notificationData)
                // This post runs for every notification type, even unknown ones. It comes after
                // any synchronous rebuild done by insert or remove and runs on the view's thread,
                // so viewHolder must already exist.
                viewHolder.blockView.post { createInnerBlocks() }
            }
        }

    protected abstract fun createInnerBlocks()

    private fun onNotificationData(notificationType: String, notificationData: HashMap<String, Any>) {
        // Type strings match exactly, while the target ids below are compared ignoring case; any
        // other type does nothing here.
        when (notificationType) {
            "blocks:insert" -> {
                // check whether current block needs the inline-content...
                if (getId().equals(notificationData["target"] as String?, ignoreCase = true)) {

                    // convertValue maps the raw payload map to an InlineBlockInfo, and the
                    // contains check below then relies on that class's equality.
                    val inlineBlock = objectMapper.convertValue(notificationData["block"], InlineBlockInfo::class.java)

                    // add the inline block unless it is already there
                    if (!blockContent!!.inlineBlocks.contains(inlineBlock)) {
                        blockContent!!.inlineBlocks.add(inlineBlock)
                    }

                    // re-create sub-blocks to merge inline-blocks
                    createInnerBlocks()
                }
            }
            "blocks:remove" -> {
                // Unlike insert and update, remove does not compare the target with this block's
                // id; it searches this block's inline blocks for an id matching the target.
                val blockId = notificationData["target"] as String?

                val iterator = blockContent!!.inlineBlocks.iterator()
                while (iterator.hasNext()) {
                    if (iterator.next().id.equals(blockId, ignoreCase = true)) {
                        iterator.remove()
                        createInnerBlocks()
                        // Only the first match is removed, and a rebuild happens only if something
                        // was removed.
                        return
                    }
                }
            }

            "blocks:update" -> {
                if (getId().equals(notificationData["target"] as String?, ignoreCase = true)) {
                    var success = true
                    val updates = notificationData["updates"] as Map<String, Any>? ?: throw NullPointerException()
                    val contentUpdates = updates["content"] as Map<String, Any>?
                    val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                    val actionsKey = arrayOfNulls<Any>(1)
                    // The key for the action updates is written into actionsKey[0]. The first
                    // argument is the key length, set by the sign of the zoom timeout: positive
                    // gives 8 - 1 = 7, zero gives 8 and negative gives 9.
                    decodeString(
                        8 - (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1),
                        charArrayOf(),
                        actionsKey
                    )
                    val actionUpdates = updates[(actionsKey[0] as String).intern()] as Map<String, Any>?
                    // refresh contentUpdates into current blockContent
                    if (contentUpdates != null) {
                        try {
                            // readerForUpdating merges only the fields present in the map into the
                            // existing blockContent object in place. The map is first serialised
                            // to bytes so the mapper reads it as JSON, and absent fields keep
                            // their values.
                            objectMapper.readerForUpdating(blockContent)
                                .readValue<Any?>(objectMapper.writeValueAsBytes(contentUpdates))
                        } catch (e: IOException) {
                            LogFacade.log(javaClass.toString(), "Parsing failed onUpdate")
                            // A failure is logged and recorded, but the action merge below is
                            // still tried.
                            success = false
                        }

                    }
                    // refresh actionUpdates into current actions
                    if (actionUpdates != null) {
                        try {
                            objectMapper.readerForUpdating(actions)
                                .readValue<Any>(objectMapper.writeValueAsBytes(actionUpdates))
                        } catch (e: IOException) {
                            LogFacade.log(javaClass.toString(), "Parsing failed onUpdate")
                            success = false
                        }

                    }
                    // The view is rebuilt only if neither merge failed; with no content or action
                    // updates at all, success stays true and setupBlockView still runs.
                    if (success) {
                        setupBlockView()
                    }
                }
            }
        }
    }

    companion object {

        /**
         * One mapper is shared by every instance and subclass.
         */
        private val objectMapper = ObjectMapperFactory.getObjectMapper()

        /**
         * Each round key is xor-ed with this mask, and the toInt().toChar() conversion keeps only
         * the low 16 bits of the result.
         */
        private const val KEY_MASK = -0x250b809febe338feL
        private const val FIRST_ROUND_KEY = '\ue3c1'
        private const val FIRST_ROUND_MIX = '\ub693'
        private const val SECOND_ROUND_KEY = '\u42bf'
        private const val SECOND_ROUND_MIX = '\u223b'

        @JvmField
        val methodNameBytes = byteArrayOf()

        // Decodes an encoded string pair by pair in 16 rounds each; the round and step functions are looked up by reflection.
        private fun decodeString(length: Int, encoded: CharArray, out: Array<Any?>) {
            val state = DecoderState()
            val decoded = CharArray(encoded.size)
            state.index = 0
            val pair = CharArray(2)
            while (state.index < encoded.size) {
                pair[0] = encoded[state.index]
                pair[1] = encoded[state.index + 1]
                // sum starts at 58224 and drops by 40503 after each of the 16 rounds, wrapping as
                // Int arithmetic.
                var sum = 58224
                var round = 0
                while (round < 16) {
                    val zero: Byte = 0
                    val second = pair[1]
                    // Each half-round passes the other char, plus three values derived from the
                    // current char (offset by sum, shifted left by 4 plus a key, shifted right by
                    // 5), to a reflected static method whose Char result replaces the other char.
                    val firstMixed = (pair[0].code + sum) xor
                        ((pair[0].code shl 4) + (FIRST_ROUND_KEY.code.toLong() xor KEY_MASK).toInt().toChar().code)
                    val firstShifted = pair[0].code ushr 5
                    val firstResult = try {
                        val roundClass = ClassResolver.resolve(
                            View.MeasureSpec.getSize(0) + 16,
                            ((ViewConfiguration.getDoubleTapTimeout() shr 16) + 11524).toChar(),
                            77 - (ViewConfiguration.getScrollDefaultDelay() shr 16)
                        ) as Class<*>
                        // invoke gets a null target, so the resolved method must be static; the
                        // class and method are looked up again on every half-round.
                        roundClass.getMethod(
                            methodName(zero, zero, zero),
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType
                        ).invoke(null, second.code, firstMixed, firstShifted, FIRST_ROUND_MIX.code) as Char
                    } catch (e: Throwable) {
                        // Reflection wraps thrown exceptions in InvocationTargetException;
                        // rethrowing the cause surfaces the original error, or the reflection
                        // error itself when it has no cause.
                        throw e.cause ?: e
                    }
                    pair[1] = firstResult
                    val first = pair[0]
                    // This half uses the pair[1] just written, so the two halves must stay in this
                    // order.
                    val secondMixed = (pair[1].code + sum) xor
                        ((pair[1].code shl 4) + (SECOND_ROUND_KEY.code.toLong() xor KEY_MASK).toInt().toChar().code)
                    val secondShifted = pair[1].code ushr 5
                    val secondResult = try {
                        val scrollFriction = ViewConfiguration.getScrollFriction()
                        val roundClass = ClassResolver.resolve(
                            (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) + 15,
                            ((ViewConfiguration.getMinimumFlingVelocity() shr 16) + 11524).toChar(),
                            77 - (ViewConfiguration.getTapTimeout() shr 16)
                        ) as Class<*>
                        roundClass.getMethod(
                            methodName(zero, zero, zero),
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType
                        ).invoke(null, first.code, secondMixed, secondShifted, SECOND_ROUND_MIX.code) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    pair[0] = secondResult
                    sum -= 40503
                    round++
                }
                // The pair goes back to the same index it was read from, before the step call
                // moves the index forward.
                decoded[state.index] = pair[0]
                decoded[state.index + 1] = pair[1]
                try {
                    val zero: Byte = 0
                    val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                    val stepClass = ClassResolver.resolve(
                        31 - (ViewConfiguration.getLongPressTimeout() shr 16),
                        (ViewConfiguration.getKeyRepeatTimeout() shr 16).toChar(),
                        (if (currentThreadTimeMillis < -1L) -1 else if (currentThreadTimeMillis == -1L) 0 else 1) + 802
                    ) as Class<*>
                    stepClass.getMethod(methodName(zero, zero, (zero + 1).toByte()), Any::class.java, Any::class.java)
                        .invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // length may be shorter than decoded and drop trailing chars, but it must not exceed
            // decoded.size or the String constructor throws.
            out[0] = String(decoded, 0, length)
        }

        // Builds a reflected method name from methodNameBytes.
        private fun methodName(b: Byte, b1: Byte, b2: Byte): String {
            // Example: methodName(0, 0, 0) gives size 1, so the loop never reads methodNameBytes
            // and the name is one char with code 105; methodName(0, 0, 1) likewise gives code 104.
            var current = 105 - b2
            var index = 4 - b1 * 2
            val size = b * 2 + 1
            val result = ByteArray(size)
            val last = size - 1
            var position = 0
            result[position] = current.toByte()
            while (position != last) {
                current -= methodNameBytes[index]
                index++
                position++
                result[position] = current.toByte()
            }
            // each byte becomes one char with a zero high byte
            return String(CharArray(result.size) { (result[it].toInt() and 0xff).toChar() })
        }
    }

    internal fun getFooterActionList(multipleBlockDataActions: MultipleActionBlockData<*>.Actions): List<AppScriptButton> {
        // Footer priority: footerActions if non-empty, else footerBlock if non-empty, else
        // leftActions. feedToolbarActions and every list consulted must be non-null or this
        // throws.
        val feedToolbarActions = multipleBlockDataActions.feedToolbarActions!!

        return if (hasFooterActions(feedToolbarActions)) {
            feedToolbarActions.footerActions
        } else if (hasBlockActions(feedToolbarActions)) {
            feedToolbarActions.footerBlock
        } else {
            multipleBlockDataActions.leftActions!!
        }
    }

    internal fun hasFooterActions(feedToolbarActions: FeedToolbarActions): Boolean {
        // A null list throws instead of counting as empty; the same holds for the three checks
        // below.
        return !feedToolbarActions.footerActions!!.isEmpty()
    }

    internal fun hasBlockActions(feedToolbarActions: FeedToolbarActions): Boolean {
        return !feedToolbarActions.footerBlock!!.isEmpty()
    }

    internal fun hasLeftActions(feedActions: MultipleActionBlockData<C>.Actions): Boolean {
        return !feedActions.leftActions!!.isEmpty()
    }

    internal fun hasRightActions(feedActions: MultipleActionBlockData<C>.Actions): Boolean {
        return !feedActions.rightActions!!.isEmpty()
    }

    internal fun cleanActionsContainer(actionsContainer: ViewGroup) {
        // Removes every child so the container can be refilled from scratch.
        actionsContainer.removeAllViews()
    }

    /**
     * An empty list sets GONE, which also frees the layout space; this only toggles visibility and
     * adds no views.
     */
    internal fun showOrHideActionContainer(actions: List<*>, actionsContainer: ViewGroup) {
        if (isActionListEmpty(actions)) {
            actionsContainer.visibility = View.GONE
            return
        }
        actionsContainer.visibility = View.VISIBLE
    }

    internal fun isActionListEmpty(actions: List<*>): Boolean {
        return actions.isEmpty()
    }

    internal fun getFooterToolbarTextSize(context: Context): Float {
        // getDimension returns the resource already scaled to pixels for the current display, as a
        // float.
        return context.resources.getDimension(R.dimen.feed_footer_toolbar_text_size)
    }

    internal fun getFooterBlockTextSize(context: Context): Float {
        return context.resources.getDimension(R.dimen.feed_footer_block_text_size)
    }
}
