package com.prirero.android.models.block;

import android.view.ViewGroup;

/**
 * Creator of the slider and banner blocks (layouts block_slider and block_banner). Only its view
 * holder is named by the code that creates block views.
 */
public class SliderBlockCreator extends NewBlockCreator<BlockContent, SliderBlockCreator.SliderBlockViewHolder> {

    public static class SliderBlockViewHolder extends BlockViewHolder {

        public SliderBlockViewHolder(ViewGroup blockView) {
            super(blockView);
        }
    }
}
