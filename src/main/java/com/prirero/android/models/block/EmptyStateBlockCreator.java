/*
 * Binds an empty-state block: it loads the content's image when a URL is given and sets the title
 * when one is present, leaving the layout's own views as they are otherwise.
 */
package com.prirero.android.models.block;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.prirero.holcim19.R;

import app.ImageLoader;

public class EmptyStateBlockCreator extends NewBlockCreator<EmptyStateContent, EmptyStateBlockCreator.EmptyStateBLockViewHolder> {
    @Override
    public EmptyStateBlockCreator setupBlockView() {
        super.setupBlockView();

        // With an empty URL nothing is loaded; if loading fails the image view is hidden so no
        // empty image box stays on screen.
        if (!TextUtils.isEmpty(getBlockContent().getImageUrl()))
            ImageLoader.load(getBlockContent().getImageUrl(), viewHolder.emptyStateImage, new ImageLoader.ImageLoadingListener() {
                @Override
                public void onLoadingFailed(Exception ex) {
                    viewHolder.emptyStateImage.setVisibility(View.GONE);
                }
            });

        if (!TextUtils.isEmpty(getBlockContent().getTitleText()))
            viewHolder.titleView.setText(getBlockContent().getTitleText());

        return this;
    }

    /**
     * Returns without calling super, so no block directives are applied to this block.
     */
    @Override
    public BlockCreator themeBlockView() {
        return this;
    }

    @SuppressWarnings("WeakerAccess")
    public static class EmptyStateBLockViewHolder extends BlockViewHolder {

        private final ImageView emptyStateImage;

        public EmptyStateBLockViewHolder(ViewGroup itemView) {
            super(itemView);

            emptyStateImage = (ImageView) itemView.findViewById(R.id.emptyStateImage);
        }

        /**
         * Points the base holder's title lookup at emptyStateText.
         */
        @Override
        protected int getBlockTitleId() {
            return R.id.emptyStateText;
        }
    }
}
