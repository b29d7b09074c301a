package com.prirero.android.modules.feed.toolbar;

import android.content.Context;

import com.prirero.holcim19.R;

/**
 * Draws the labelled buttons of a feed entry's footer block, at the footer block's text size and
 * with no side margins.
 */
public class FooterToolbarLabel extends FooterToolbarText {

    public FooterToolbarLabel(Context context) {
        super(context, R.dimen.feed_footer_block_text_size);
        setMargins(0, 0);
    }
}
