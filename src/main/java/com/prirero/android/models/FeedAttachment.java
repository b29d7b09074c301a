package com.prirero.android.models;

import java.io.Serializable;

/**
 * A file attached to a feed entry, shown as a row with an icon, title and subtitle; a tap runs
 * its action.
 */
public class FeedAttachment implements Serializable {

    private static final long serialVersionUID = 1L;

    private String title;

    private String subtitle;

    private String iconUrl;

    private AppScriptInfo action;

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public AppScriptInfo getAction() {
        return action;
    }
}
