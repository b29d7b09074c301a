package com.prirero.android.models.block;

import android.view.ViewGroup;

/**
 * Creator of the list block (layout block_list). Only its view holder is named by the code that
 * creates block views.
 */
public class ListBlockCreator extends NewBlockCreator<BlockContent, ListBlockCreator.ListBlockViewHolder> {

    public static class ListBlockViewHolder extends BlockViewHolder {

        public ListBlockViewHolder(ViewGroup blockView) {
            super(blockView);
        }
    }
}
