package com.prirero.android.modules.feed.data;

import java.io.Serializable;

/**
 * The channel a feed entry was posted in, shown after the author as "preposition name".
 */
public class FeedChannel implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name = "";

    private String preposition = "";

    public String getName() {
        return name;
    }

    public String getPreposition() {
        return preposition;
    }
}
