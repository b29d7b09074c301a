/*
 * Holds the data of the "video" analytics event in nested value classes. Only the document id and
 * the network info must be given; the player state, session id and playlist details default to
 * null. The JsonProperty annotations give the snake_case names for the annotated constructor
 * parameters.
 */
package com.prirero.android.utils.analytics.events

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Analytics "video" event describing live stream playback: player state, network info
 * and the playlist being played.
 */
class LiveStreamEvent(@param:JsonProperty("document_id") docId: String,
                      @param:JsonProperty("document_type") docType: String?,
                      @param:JsonProperty("player") val player: PlayerEvent? = null,
                      @param:JsonProperty("network") val network: NetworkInfo,
                      @param:JsonProperty("video_session_id") val videoSessionId: String? = null,
                      @param:JsonProperty("playlist_bandwidth") val bandwidth: Int? = null,
                      @param:JsonProperty("playlist_codecs") val codecs: String? = null,
                      @param:JsonProperty("playlist_resolution") val resolution: String? = null,
                      @param:JsonProperty("playlist_uri")val playlistUri: List<String>? = null
) : PrireRoAnalyticsEvent("video", docId, docType) {

    /**
     * videoTime is the only required field; the source and the buffer figures may be null.
     */
    class PlayerEvent(
            val source: Source? = null,
            @param:JsonProperty("buffer_count") val bufferCount: Int? = null,
            @param:JsonProperty("buffer_duration") val bufferDuration: Int? = null,
            @param:JsonProperty("video_time") val videoTime: Long
    ) {
        class Source(val src: String?, val type: String?)
    }

    /**
     * saveData defaults to true when it is not passed.
     */
    class NetworkInfo(val effectiveType: String, val saveData: Boolean = true)
}
