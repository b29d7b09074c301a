/*
 * Fills a list header block: the title comes from the base creator, and an optional subtitle is
 * shown or hidden here. Both texts take the contrast-mode Foreground1 colour instead of block
 * directives. The view holder points the base title lookup at the header's own title ID.
 */
package com.prirero.android.models.block.common;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fasterxml.jackson.databind.node.NullNode;
import com.prirero.android.helpers.ContrastModeColor;
import com.prirero.android.helpers.Themer;
import com.prirero.android.models.block.NewBlockCreator;
import com.prirero.holcim19.R;

public class ListHeaderBlockCreator extends NewBlockCreator<ListHeaderContent, ListHeaderBlockCreator.ListHeaderBlockViewHolder> {

    ListHeaderBlockCreator() {

    }

    @Override
    public ListHeaderBlockCreator setupBlockView() {
        super.setupBlockView();

        // A null or empty subtitle is hidden with GONE; otherwise it is made visible and set. Both
        // branches leave the visibility defined.
        if (!TextUtils.isEmpty(getBlockContent().getSubtitle())) {
            viewHolder.subtitle.setVisibility(View.VISIBLE);
            viewHolder.subtitle.setText( getBlockContent().getSubtitle());
        } else {
            viewHolder.subtitle.setVisibility(View.GONE);
        }

        return this;
    }

    @Override
    public ListHeaderBlockCreator themeBlockView() {
        super.themeBlockView();
        // NullNode is passed as the directives, so no block customisation applies and only the
        // Foreground1 colour is given.
        Themer.applyTextView(null, viewHolder.subtitle, NullNode.getInstance(), ContrastModeColor.Foreground1);
        Themer.applyTextView(null, viewHolder.titleView, NullNode.getInstance(), ContrastModeColor.Foreground1);
        return this;
    }

    public static class ListHeaderBlockViewHolder extends BlockViewHolder {

        TextView subtitle;

        public ListHeaderBlockViewHolder(final ViewGroup blockView) {
            super(blockView);

            subtitle = blockView.findViewById(R.id.listHeaderSubtitle);
        }

        @Override
        public int getBlockTitleId() {
            return R.id.listHeaderTitle;
        }
    }
}
