/*
 * Handles the result of a footer button's app script for an InlineBlockCreator. On success with a
 * button that has an icon or label, it replaces the left action with the same order in the block
 * info's leftActions and posts a setupFooter call to the item view, so the footer is redrawn from
 * the creator's own actions. Errors are ignored.
 */
package com.prirero.android.modules.feed

import com.prirero.android.models.AppScriptButton
import com.prirero.android.models.AppScriptButtonClickListener
import com.prirero.android.models.block.AdjustableSizeBlockInfo
import com.prirero.android.models.block.BlockCreator
import com.prirero.android.models.block.BlockInfo
import com.prirero.android.utils.ObjectMapperFactory

internal class InlineBlockLeftActionListener(private val creator: InlineBlockCreator) :
    AppScriptButtonClickListener.OnResult {

    override fun onSuccess(
        viewHolder: BlockCreator.BlockViewHolder?,
        appScriptButton: AppScriptButton?,
        blockInfo: BlockInfo<*, *>?,
        actions: List<AppScriptButton>
    ) {
        if (appScriptButton?.iconUrl != null || appScriptButton?.label != null) {
            val leftActions =
                (blockInfo as AdjustableSizeBlockInfo).embeddedBlockData.actions.leftActions
            val actions =
                (creator.getBlockInfo() as AdjustableSizeBlockInfo<*>).embeddedBlockData!!.actions
            for (i in leftActions.indices) {
                val action: AppScriptButton =
                    ObjectMapperFactory.getObjectMapper().convertValue(
                        leftActions[i],
                        AppScriptButton::class.java
                    )
                // Only the first action with a matching order is replaced; the redraw runs later
                // on the view's message queue, and nothing is redrawn when the holder is null.
                if (action.order == appScriptButton!!.order) {
                    leftActions[i] = appScriptButton
                    viewHolder?.itemView?.post(Runnable {
                        creator.setupFooter(
                            actions,
                            (viewHolder as InlineBlockCreator.InlineBlockViewHolder).llActions
                        )
                    })
                    break
                }
            }
        }
    }

    override fun onError(
        error: Throwable?,
        viewHolder: BlockCreator.BlockViewHolder?,
        blockInfo: BlockInfo<*, *>?
    ) {
        // do nothing
    }
}
