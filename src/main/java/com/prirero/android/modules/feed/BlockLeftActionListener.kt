/*
 * Applies a script button's result to a feed block by replacing the matching left action in the
 * block's data and refreshing that action's icon and label on screen. onSuccess finds the entry by
 * order and updates the data first. It then posts the view refresh to the block view, so the
 * refresh runs on the UI thread. Errors are ignored.
 */
package com.prirero.android.modules.feed

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.prirero.android.models.AppScriptButton
import com.prirero.android.models.AppScriptButtonClickListener
import com.prirero.android.models.block.AdjustableSizeBlockInfo
import com.prirero.android.models.block.BlockCreator
import com.prirero.android.models.block.BlockInfo
import com.prirero.holcim19.R
import app.ImageLoader

internal class BlockLeftActionListener : AppScriptButtonClickListener.OnResult {
    override fun onSuccess(viewHolder: BlockCreator.BlockViewHolder?, action: AppScriptButton?, blockInfo: BlockInfo<*, *>?, actions: List<AppScriptButton>) {
        // Nothing to update without an icon or a label
        if (action == null || (action.iconUrl == null && action.label == null))
            return

        // If the block is not adjustable-size, or is null, this cast throws.
        val adjustableBlockInfo: AdjustableSizeBlockInfo<*> = blockInfo as AdjustableSizeBlockInfo<*>

        val actions = adjustableBlockInfo.embeddedBlockData.actions.leftActions

        // Replace the left action that has the same order as the updated one
        for (i in 0 until actions.size) {
            // Stored entries are converted through the shared mapper only to read their order. The
            // break below makes the first match win. For example, with stored orders 0, 2, 2 and
            // action.order 2, only index 1 is replaced.
            if (TopLevelFeedBlockCreator.objectMapper.convertValue(actions[i], AppScriptButton::class.java).order != action.order) {
                continue
            }

            adjustableBlockInfo.embeddedBlockData.actions.leftActions[i] = action

            val feedViewHolder = viewHolder as TopLevelFeedBlockCreator.FeedViewHolder
            val index = i

            // Child index i of mLeftActions must line up with list index i.
            feedViewHolder.blockView.post { updateLeftAction(feedViewHolder, index, action) }
            break
        }
    }

    private fun updateLeftAction(viewHolder: TopLevelFeedBlockCreator.FeedViewHolder, index: Int, action: AppScriptButton) {
        val ivActionIcon = viewHolder.mLeftActions.getChildAt(index).findViewById<ImageView>(R.id.ivActionIcon)

        // A null or empty iconUrl hides the icon instead of loading it, and the label below
        // follows the same rule.
        if (!TextUtils.isEmpty(action.iconUrl)) {
            ivActionIcon.visibility = View.VISIBLE

            ImageLoader.loadImage(action.iconUrl, ivActionIcon, null)
        } else
            ivActionIcon.visibility = View.GONE

        val tvLabel = viewHolder.mLeftActions.getChildAt(index).findViewById<TextView>(R.id.tvActionLabel)

        if (!TextUtils.isEmpty(action.label)) {
            tvLabel.text = action.label
            tvLabel.visibility = View.VISIBLE
        } else
            tvLabel.visibility = View.GONE

    }

    /**
     * A failed click leaves the block's data and views unchanged.
     */
    override fun onError(error: Throwable?, viewHolder: BlockCreator.BlockViewHolder?, blockContent: BlockInfo<*, *>?) {

    }
}
