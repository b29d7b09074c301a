/*
 * A block creator whose two setup steps do nothing and return this, so chained setup calls still
 * work on default blocks.
 */
package com.prirero.android.models.block

class DefaultCreator : BlockCreator<DefaultBlockContent, List<Action>, BlockCreator.BlockViewHolder>() {

    override fun setupBlockView(): BlockCreator<DefaultBlockContent, List<Action>, BlockViewHolder> {
        return this
    }

    override fun setupActions(): BlockCreator<DefaultBlockContent, List<Action>, BlockViewHolder> {
        return this
    }
}
