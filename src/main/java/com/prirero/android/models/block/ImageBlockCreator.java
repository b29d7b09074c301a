/*
 * Binds an image block: sets the image view's content description and loads its picture from the
 * rendered URI, then applies the image_view theme entry from the block's directives.
 */
package com.prirero.android.models.block;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.fasterxml.jackson.databind.JsonNode;
import com.prirero.android.helpers.Themer;
import com.prirero.holcim19.R;

import o.ImageLayerView;
import app.ImageLoader;

public class ImageBlockCreator extends OldBlockCreator<ImageContent, ImageBlockCreator.ImageBlockViewHolder> {
    @Override
    public ImageBlockCreator setupBlockView() {
        super.setupBlockView();

        // Both description and URI go through optionalRender; the image load below is skipped when
        // the rendered URI is empty.
        viewHolder.imageView.setContentDescription(optionalRender(getBlockContent().getContentDescription()));

        String uri = optionalRender(getBlockContent().getImageUri());
        if (!TextUtils.isEmpty(uri))
            ImageLoader.display(uri, viewHolder.imageView);

        return this;
    }

    @Override
    public ImageBlockCreator themeBlockView() {
        // Base theming runs first, then only the image_view directives for this view.
        super.themeBlockView();

        JsonNode blockDirectives = getBlockDirectives();

        Themer.applyImageView("image_view", viewHolder.imageView, blockDirectives);

        return this;
    }

    @SuppressWarnings("WeakerAccess")
    public static class ImageBlockViewHolder extends BlockViewHolder {

        final ImageLayerView imageView;

        public ImageBlockViewHolder(ViewGroup itemView) {
            super(itemView);

            // The layout must hold a block_image view of type ImageLayerView, otherwise the cast
            // fails when the holder is built.
            imageView = (ImageLayerView) itemView.findViewById(R.id.block_image);
        }
    }
}
