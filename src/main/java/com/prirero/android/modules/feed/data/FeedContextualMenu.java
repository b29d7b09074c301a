package com.prirero.android.modules.feed.data;

import java.io.Serializable;
import java.util.List;

/**
 * The menu behind a feed entry's menu icon.
 */
public class FeedContextualMenu implements Serializable {

    private static final long serialVersionUID = 1L;

    private String iconUrl;

    private String dismissLabel;

    private List<FeedContextualMenuAction> actions;

    public String getIconUrl() {
        return iconUrl;
    }

    public String getDismissLabel() {
        return dismissLabel;
    }

    public List<FeedContextualMenuAction> getActions() {
        return actions;
    }
}
