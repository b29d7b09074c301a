package com.prirero.android.modules.feed.toolbar;

import android.content.Context;

/**
 * Draws the buttons of the left and right action rows of a feed entry: the footer toolbar's
 * look, with the buttons' side padding set per button.
 */
public class FooterToolbarAction extends FooterToolbarText {

    public FooterToolbarAction(Context context) {
        super(context);
    }
}
