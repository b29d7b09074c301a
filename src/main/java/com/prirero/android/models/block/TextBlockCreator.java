/*
 * Builds a text block with an optional subtitle, body, title image, side images and a coloured
 * side tag, on top of the click-runs-scripts behaviour of its base class. setupBlockView fills the
 * views and hides the empty ones, adjustViewHeight stretches the card for taller blocks, and
 * themeBlockView applies the directives and then posts a pass that trims text lines to fit the
 * measured height. All methods work through the shared viewHolder, whose views are looked up once
 * in TextBlockViewHolder.
 */
package com.prirero.android.models.block;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.prirero.android.helpers.Themer;
import com.prirero.holcim19.R;

import o.ImageLayerView;
import app.ImageLoader;
import o.ViewAccessibility;

public class TextBlockCreator extends OldBlockCreator<TextContent, TextBlockCreator.TextBlockViewHolder> {

    @Override
    public TextBlockCreator setupBlockView() {
        // The base setup runs first; the steps below only set the views specific to this block.
        super.setupBlockView();

        // A null or empty subtitle hides its view with GONE, so it takes no space; otherwise the
        // text is shown after passing through optionalRender. The body below follows the same
        // rule.
        if (TextUtils.isEmpty(getBlockContent().getSubtitleText())) {
            viewHolder.subtitleView.setVisibility(View.GONE);
        } else {
            viewHolder.subtitleView.setVisibility(View.VISIBLE);
            viewHolder.subtitleView.setText(optionalRender(getBlockContent().getSubtitleText()));
        }

        if (TextUtils.isEmpty(getBlockContent().getBodyText())) {
            viewHolder.bodyView.setVisibility(View.GONE);
        } else {
            viewHolder.bodyView.setVisibility(View.VISIBLE);
            viewHolder.bodyView.setText(optionalRender(getBlockContent().getBodyText()));
        }

        if (getActions() != null) {
            // The accessibility click delegate is attached to the texts layout only when the block
            // has actions, so a block without actions exposes no click there.
            ViewAccessibility.setClickDelegate(viewHolder.textsLayout, accessibilityClickDelegate);
        }

        // The title image is loaded only for a non-null URI; its visibility is left as the layout
        // sets it.
        if (getBlockContent().getTitleImageUri() != null) {
            ImageLoader.load(optionalRender(getBlockContent().getTitleImageUri()), viewHolder.titleImageView);
        }

        // A side image is shown only when its URI is non-null and the optionalRender result is
        // non-empty. Both failing cases set GONE explicitly, so every call leaves the view in a
        // defined state.
        if (getBlockContent().getLeftImageUri() != null) {
            String rightImageUrl = optionalRender(getBlockContent().getLeftImageUri());
            if (!TextUtils.isEmpty(rightImageUrl)) {
                viewHolder.leftImageView.setVisibility(View.VISIBLE);
                ImageLoader.load(rightImageUrl, viewHolder.leftImageView);
            } else {
                viewHolder.leftImageView.setVisibility(View.GONE);
            }
        } else {
            viewHolder.leftImageView.setVisibility(View.GONE);
        }
        // The right image follows the same rule as the left one.
        if (getBlockContent().getRightImageUri() != null) {
            String rightImageUrl = optionalRender(getBlockContent().getRightImageUri());
            if (!TextUtils.isEmpty(rightImageUrl)) {
                viewHolder.rightImageView.setVisibility(View.VISIBLE);
                ImageLoader.load(rightImageUrl, viewHolder.rightImageView);
            } else {
                viewHolder.rightImageView.setVisibility(View.GONE);
            }
        } else {
            viewHolder.rightImageView.setVisibility(View.GONE);
        }
        return this;
    }

    // Drops lines (body first, then subtitle, then title) until the texts fit into the block's height
    private void setTextViewsLines() {
        viewHolder.getBlockView().post(() -> {

            float titleTextSize = viewHolder.titleView.getTextSize();
            float subtitleTextSize = viewHolder.subtitleView.getTextSize();
            float bodyTextSize = viewHolder.bodyView.getTextSize();

            int titleLines = viewHolder.titleView.getLineCount();
            int subtitleLines = viewHolder.subtitleView.getLineCount();
            int bodyLines = viewHolder.bodyView.getLineCount();

            // Estimates the text height as each view's line count times its text size in pixels.
            // For example, a 2-line title at 40, a 1-line subtitle at 30 and a 4-line body at 30
            // give 80 + 30 + 120 = 230.
            float blockWithTextsSize = titleLines * titleTextSize + subtitleLines * subtitleTextSize + bodyLines * bodyTextSize;
            float blockSize = viewHolder.getBlockView().getHeight();

            float paddingMultiplier = 1f;

            if (!isSingleHeightBlock())
                paddingMultiplier = 1.4f;

            // The reserved space is 8 times the title's start padding, scaled by 1.4 for blocks
            // that are not single height. With a padding of 2, that is 16 for a single-height
            // block and 22.4 otherwise.
            float textsMarginNeeded = 8 * paddingMultiplier * viewHolder.titleView.getPaddingStart() ;

            int titleLinesShown = titleLines;
            int subtitleLinesShown = subtitleLines;
            int bodyLinesShown = bodyLines;

            // Lines are removed one at a time: body first, then subtitle, then title, and no view
            // drops below one line. For example, a height of 200 minus 16 leaves 184, so the body
            // goes 4→3 (200), then 3→2 (170), and the loop stops. If every view is at one line and
            // the texts still do not fit, the break ends the loop.
            while (blockWithTextsSize > blockSize - textsMarginNeeded) {


                if (bodyLinesShown > 1) {
                    bodyLinesShown--;
                    blockWithTextsSize -= bodyTextSize;
                } else if (subtitleLinesShown > 1) {
                    subtitleLinesShown--;
                    blockWithTextsSize -= subtitleTextSize;

                } else if (titleLinesShown > 1) {
                    titleLinesShown--;
                    blockWithTextsSize -= titleTextSize;

                } else break;

            }


            //Apply the line counts only where they changed
            if (titleLines != titleLinesShown) {
                // setLines fixes the view to that many lines, and END ellipsizing marks the text
                // cut off at the last one.
                viewHolder.titleView.setLines(titleLinesShown);
                viewHolder.titleView.setEllipsize(TextUtils.TruncateAt.END);

            }

            if (subtitleLines != subtitleLinesShown) {
                viewHolder.subtitleView.setLines(subtitleLinesShown);
                viewHolder.subtitleView.setEllipsize(TextUtils.TruncateAt.END);

            }

            if (bodyLines != bodyLinesShown) {
                viewHolder.bodyView.setLines(bodyLinesShown);
                viewHolder.bodyView.setEllipsize(TextUtils.TruncateAt.END);

            }


        });
    }


    @Override
    public BlockCreator adjustViewHeight() {
        super.adjustViewHeight();
        // Only elevated blocks taller than SINGLE are resized. The card, which is the block view's
        // first child, has its height multiplied by the height multiplier, plus half the dimension
        // margin twice for each extra row.
        if (elevated && (getViewHeight() != BlockInfo.UiInfo.Height.SINGLE)) {
            final ViewGroup.MarginLayoutParams cardLayoutParams = (ViewGroup.MarginLayoutParams) viewHolder.getBlockView().getChildAt(0).getLayoutParams();
            int sideMargin = (int) viewHolder.itemView.getContext().getResources().getDimension(2131165289);
            int viewHeight = getViewHeight().getHeightMultiplier();
            cardLayoutParams.height *= viewHeight;
            // This is integer math: with a sideMargin of 16 and a multiplier of 3, a 100 px card
            // becomes 300 + 8 × 4 = 332.
            cardLayoutParams.height += sideMargin / 2 * (2 * (viewHeight - 1));
        }
        return this;
    }


    @Override
    public TextBlockCreator themeBlockView() {
        super.themeBlockView();

        JsonNode directivesJson = getBlockDirectives();

        // Each key names the part of the block directives that styles the matching view.
        Themer.applyTextView("subtitle", viewHolder.subtitleView, directivesJson, null);
        Themer.applyTextView("body", viewHolder.bodyView, directivesJson, null);
        Themer.applyImageView("title_image", viewHolder.titleImageView, directivesJson);
        Themer.applyImageView("left_image_view", viewHolder.leftImageView, directivesJson);
        Themer.applyImageView("right_image_view", viewHolder.rightImageView, directivesJson);
        Themer.applyBackgroundView("side_tag_view", viewHolder.colouredSideTagView, directivesJson, null);

        //Line counts and sizes are read once the views have been laid out
        setTextViewsLines();

        return this;
    }


    public static class TextBlockViewHolder extends BlockViewHolder {

        final TextView subtitleView;
        final TextView bodyView;
        final ImageView titleImageView;
        final ImageLayerView leftImageView;
        final ImageLayerView rightImageView;
        final View colouredSideTagView;
        final LinearLayout textsLayout;

        /**
         * Views are looked up once here by resource ID and kept in final fields. setupBlockView,
         * themeBlockView and the line-trimming pass reach them only through these fields.
         */
        public TextBlockViewHolder(final ViewGroup blockView) {
            super(blockView);

            subtitleView = (TextView) blockView.findViewById(R.id.block_subtitle);
            bodyView = (TextView) blockView.findViewById(R.id.block_body);
            titleImageView = (ImageView) blockView.findViewById(R.id.block_title_image);
            leftImageView = (ImageLayerView) blockView.findViewById(R.id.block_left_image);
            rightImageView = (ImageLayerView) blockView.findViewById(R.id.block_right_image);
            colouredSideTagView = blockView.findViewById(R.id.coloured_side_tag);
            textsLayout = blockView.findViewById(R.id.llTexts);

        }

    }
}
