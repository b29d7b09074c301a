package com.prirero.android.modules.feed.data;

/**
 * Content of a topic in the feed: its description and image.
 */
public class TopicContent extends TopLevelFeedContent {

    private static final long serialVersionUID = 1L;

    private String description;
    private String imageUrl;

    public String getDescription() {
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
