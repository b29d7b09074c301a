/*
 * A base creator for blocks whose actions are MultipleActionBlockData.Actions. setupActions
 * attaches a click listener for the block action, or removes the click feedback when there is no
 * action set or no block action.
 */
package com.prirero.android.models.block

import com.prirero.android.models.AppScriptButtonClickListener

abstract class NewBlockCreator<C : BlockContent, H : BlockCreator.BlockViewHolder> : BlockCreator<C, MultipleActionBlockData<C>.Actions, H>() {

    override fun setupActions(): NewBlockCreator<C, H> {
        // The local copy lets the null checks below smart-cast the property.
        val actions = actions
        if (actions == null) {
            removeBlockClickFeedback()
            return this
        }
        if (actions.blockAction == null) {
            removeBlockClickFeedback()
        } else {
            viewHolder.blockView.setOnClickListener(AppScriptButtonClickListener(actions.blockAction))
        }
        return this
    }
}
