package com.prirero.android.modules.feed.data;

import com.prirero.android.models.AppScriptButton;

import java.io.Serializable;
import java.util.List;

/**
 * The buttons of a feed entry's footer: a row of footer actions or a block of buttons.
 */
public class FeedToolbarActions implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<AppScriptButton> footerActions;

    private List<AppScriptButton> footerBlock;

    public List<AppScriptButton> getFooterActions() {
        return footerActions;
    }

    public List<AppScriptButton> getFooterBlock() {
        return footerBlock;
    }
}
