package com.prirero.android.modules.feed.data;

import com.prirero.android.models.LinkedText;

import java.util.List;
import java.util.Map;

/**
 * Content of a reply under a feed entry; replies nest, and level says how deep.
 */
public class InlineContent extends BaseFeedContent {

    private static final long serialVersionUID = 1L;

    private int level;
    private String avatarUrl;
    private String time;
    private String message;
    private String imageUrl;
    private String videoUrl;
    private String videoId;
    private float imageAspectRatio;
    private List<LinkedText> links;
    private Map<String, Object> previousPage;

    public int getLevel() {
        return level;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getTime() {
        return time;
    }

    public String getMessage() {
        return message;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getVideoId() {
        return videoId;
    }

    public boolean isVideoContent() {
        return videoUrl != null && !videoUrl.isEmpty();
    }

    public float getImageAspectRatio() {
        return imageAspectRatio;
    }

    public List<LinkedText> getLinks() {
        return links;
    }

    /**
     * Request params of the page of older replies; null when there is none.
     */
    public Map<String, Object> getPreviousPage() {
        return previousPage;
    }
}
