package com.prirero.android.models.navdoc;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

/**
 * The media screen (navtype "media_nav"): the video or audio it plays (a full URL, or a
 * "/media-server-path/name" path on the event's node), its title, the video id its playback
 * statistics are reported under, and whether it starts playing by itself.
 */
// Read directly as this class, a document needs no navtype (NavDoc picks subclasses by it).
@JsonTypeInfo(use = JsonTypeInfo.Id.NONE)
public class MediaNavDoc extends NavDoc {

    private static final long serialVersionUID = 1L;

    @JsonProperty("media_url")
    private String mediaUrl;

    @JsonProperty("media_title")
    private String mediaTitle;

    @JsonProperty("video_id")
    private String videoId;

    @JsonProperty("auto_play")
    private boolean autoPlay;

    public String getMediaUrl() {
        return mediaUrl;
    }

    public String getMediaTitle() {
        return mediaTitle;
    }

    public String getVideoId() {
        return videoId;
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }
}
