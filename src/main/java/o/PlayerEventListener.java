/*
 * Observer contract for player events: loading and mute changes, subtitle track lists, metadata
 * maps, first-frame rendering, and per-transfer statistics.
 */
package o;

import java.util.List;
import java.util.Map;

public interface PlayerEventListener {
    void onLoadingChanged(boolean isLoading);

    void onSubtitlesTracksInfoChanged(List<SubtitleTrackInfo> subtitlesTracksInfo);

    void onMutedStateChanged(boolean isMuted);

    void onMetaData(Map<String, Object> metadata);

    /**
     * bytesReceived comes as a String, while protocol, transferId and profileBitrate are ints and
     * timeToFirstByte a long.
     */
    void sendStatistics(String eventName, String httpMethod, String responseStatus,
                        String responseContentType, String bytesReceived, String mediaId,
                        int protocol, int transferId, int profileBitrate,
                        long timeToFirstByte, String transferType);

    void onRenderedFirstFrame();
}
