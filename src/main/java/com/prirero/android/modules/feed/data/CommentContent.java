package com.prirero.android.modules.feed.data;

/**
 * Content of a comment in the feed: its author (avatar, company, position), message and image.
 */
public class CommentContent extends TopLevelFeedContent {

    private static final long serialVersionUID = 1L;

    private String avatarUrl;
    private String company;
    private String position;
    private String message;
    private String commentImageUrl;

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getCompany() {
        return company;
    }

    public String getPosition() {
        return position;
    }

    public String getMessage() {
        return message;
    }

    public String getCommentImageUrl() {
        return commentImageUrl;
    }
}
