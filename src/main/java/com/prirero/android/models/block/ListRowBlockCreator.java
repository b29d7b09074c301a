/*
 * Binds a list row block: subtitle text and a right-hand image from its content, then theming of
 * the subtitle, right image and a coloured side tag from the block's directives. setupBlockView
 * has to run before themeBlockView, because theming hides the subtitle when the text set during
 * setup is empty.
 */
package com.prirero.android.models.block;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.prirero.android.helpers.Themer;
import com.prirero.holcim19.R;

import app.ImageLoader;

/**
 * Class is responsible for binding data to corresponding with that block ui views.
 * And maintaining all events that happening to ui views of current block.
 */
public class ListRowBlockCreator extends OldBlockCreator<ListRowBlockContent, ListRowBlockCreator.ListRowBlockViewHolder> {
    @Override
    public ListRowBlockCreator setupBlockView() {
        super.setupBlockView();

        viewHolder.subtitleView.setText(optionalRender(getBlockContent().getSubtitleText()));
        // Display is called even when the rendered URI is empty, unlike the image block, which
        // checks first.
        ImageLoader.display(optionalRender(getBlockContent().getRightImageUri()), viewHolder.rightImageView);

        return this;
    }

    @Override
    public ListRowBlockCreator themeBlockView() {
        super.themeBlockView();

        JsonNode blockDirectives = getBlockDirectives();

        Themer.applyTextView("subtitle", viewHolder.subtitleView, blockDirectives, null);
        Themer.applyImageView("right_image_view", viewHolder.rightImageView, blockDirectives);
        // The side tag gets only a background from directives; no content is bound to it.
        Themer.applyBackgroundView("side_tag_view", viewHolder.colouredSideTagView, blockDirectives, null);

        // Checks the text as shown after theming, so an empty or absent subtitle leaves the row
        // showing the title alone.
        if (TextUtils.isEmpty(viewHolder.subtitleView.getText().toString())) {
            viewHolder.subtitleView.setVisibility(View.GONE);
        }

        // Set last, after all directives, so it is the gravity the title ends up with.
        viewHolder.titleView.setGravity(Gravity.CENTER_VERTICAL);

        return this;
    }

    @SuppressWarnings("WeakerAccess")
    public static class ListRowBlockViewHolder extends BlockViewHolder {

        final TextView subtitleView;
        final ImageView rightImageView;
        final View colouredSideTagView;

        public ListRowBlockViewHolder(ViewGroup itemView) {
            super(itemView);

            subtitleView = (TextView) itemView.findViewById(R.id.block_subtitle);
            rightImageView = (ImageView) itemView.findViewById(R.id.block_right_image);
            colouredSideTagView = itemView.findViewById(R.id.coloured_side_tag);
        }
    }
}
