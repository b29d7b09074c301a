package com.prirero.android.modules.feed.data;

import com.prirero.android.models.FeedAttachment;
import com.prirero.android.models.LinkedText;

import java.util.List;
import java.util.Map;

/**
 * Content of an entry at the top of the feed (a topic or a comment): channel, time, text links,
 * an image or a video, attachments, the supplementary button, and the page of older replies.
 */
public class TopLevelFeedContent extends BaseFeedContent {

    private static final long serialVersionUID = 1L;

    private String supplementaryText;
    private String supplementaryIconUrl;
    private FeedChannel feedChannel;
    private String time;
    private String videoUrl;
    private String videoId;
    private boolean autoPlayVideo;
    private float imageAspectRatio;
    private List<LinkedText> links;
    private List<FeedAttachment> attachments;
    private Map<String, Object> previousPage;
    private boolean showFullText;

    public String getSupplementaryText() {
        return supplementaryText;
    }

    public String getSupplementaryIconUrl() {
        return supplementaryIconUrl;
    }

    public FeedChannel getFeedChannel() {
        return feedChannel;
    }

    public String getTime() {
        return time;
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

    public boolean isAutoPlayVideo() {
        return autoPlayVideo;
    }

    public float getImageAspectRatio() {
        return imageAspectRatio;
    }

    public List<LinkedText> getLinks() {
        return links;
    }

    public List<FeedAttachment> getAttachments() {
        return attachments;
    }

    /**
     * Request params of the page of older replies; null when there is none.
     */
    public Map<String, Object> getPreviousPage() {
        return previousPage;
    }

    public boolean isShowFullText() {
        return showFullText;
    }

    public void setShowFullText(boolean showFullText) {
        this.showFullText = showFullText;
    }
}
