/*
 * Models one live stream session as Jackson maps it from JSON, with snake_case wire names bound to
 * properties through JsonProperty and enum values written as their type strings. Derived getters
 * combine provider, resolved session type and state to decide whether the stream has no video
 * feed, whether it uses web sockets and whether it has started. Equality, hashing and text form
 * are written out by hand over all constructor properties. Any property added to the constructor
 * must also be added to equals, hashCode and toString to keep them consistent.
 */
package com.prirero.android.domain.model.livestream

import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonValue

/**
 * Only id, width and height have no default, so every other property may be left out. The newer
 * flags clapping and whoIsWatching default to their deprecated counterparts. When Kotlin default
 * arguments are applied, a payload carrying only clapping or who_is_watching still sets the newer
 * property.
 */
data class LiveStream(
    val id: String,
    val url: String? = null,
    val expires: Long? = null,
    val width: Int,
    val height: Int,
    @JsonProperty("clapping")
    val deprecatedClapping: Boolean = false,
    @JsonProperty("clapping_enabled")
    val clapping: Boolean = deprecatedClapping,
    val qna: Boolean = false,
    @JsonProperty("polls_enabled")
    val poll: Boolean = false,
    val provider: Provider = Provider.STUDIO,
    val state: State = State.PENDING,

    @JsonProperty("polls_colours")
    val pollsColours: Map<String, String> = emptyMap(),
    @JsonProperty("resolved_session_type")
    val resolvedSessionType: SessionType? = null,
    @JsonProperty("who_is_watching")
    val deprecatedWhoIsWatching: Boolean = false,
    @JsonProperty("viewers_enabled")
    val whoIsWatching: Boolean = deprecatedWhoIsWatching,
    @JsonProperty("qna_anonymous_enabled")
    val anonymousEnabled: Boolean = false,
    @JsonProperty("qna_moderation_enabled")
    val qnaModerationEnabled: Boolean = false, @JsonProperty("qna_upvoting_enabled")
    val qnaUpvotingEnabled: Boolean = false,

    @JsonProperty("start_time")
    val startTime: Long? = null,
    @JsonProperty("end_time")
    val endTime: Long? = null,

    @JsonProperty("is_live")
    val isLive: Boolean = false,
    @JsonProperty("is_finished")
    val isFinished: Boolean = false,
    @JsonProperty("is_published")
    val isPublished: Boolean = false,

    @JsonProperty("analytic_params")
    val analyticParams: Map<String, Any>? = null,

    @JsonProperty("is_third_party")
    val is3rdParty: Boolean = false,


    // Live Captions
    @JsonProperty("live_captions_enabled")
    val liveCaptionsEnabled: Boolean = false,
    @JsonProperty("live_captions_labels")
    val liveCaptionsLabels: Map<String, String>? = null,
    @JsonProperty("live_captions_service")
    val liveCaptionsService: String? = null,

    @JsonProperty("multicast_session_id")
    val multicastSessionId: String? = null,

    @JsonProperty("version")
    val version: Int = 0,

    val cookies: Map<String, Any>? = null

) {

    // True when the provider is STREAMLESS or the resolved session type is IN_PERSON, and either
    // one is enough. An in-person session from a STUDIO provider is therefore also stream-less. A
    // null session type leaves the result to the provider check.
    val streamLess: Boolean
        get() = Provider.STREAMLESS === provider || SessionType.IN_PERSON === resolvedSessionType

    // Web sockets are used for every stream-less stream and for THIRD_PARTY. For example, a STUDIO
    // stream with a REMOTE session gives false.
    val useWebSockets: Boolean
        get() = streamLess || Provider.THIRD_PARTY === provider

    // startTime is in seconds; counts as started once live for at least 30 seconds
    val alreadyStarted: Boolean
        get() = State.LIVE === state &&
            System.currentTimeMillis() - (startTime ?: 0L) * 1000 >= 30000

    // JsonValue on the type getter makes Jackson write each constant as its type string rather
    // than its enum name.
    enum class Provider(@get:JsonValue val type: String) {
        RTMPS(""),
        THIRD_PARTY(""),
        STUDIO("studio"),
        STREAMLESS("none");
    }

    enum class SessionType(@get:JsonValue val type: String) {
        REMOTE("remote"),
        IN_PERSON("in_person");
    }

    // alreadyStarted tests this state, not the isLive flag. A null startTime counts as zero
    // seconds, so a LIVE stream with no start time is treated as started. With startTime 1000, a
    // current time of 1,030,000 ms gives a difference of exactly 30000, which counts.
    enum class State(@get:JsonValue val type: String) {
        PENDING("pending"),
        LIVE("live"),
        FINISHED("finished"),
        PUBLISHED("published");
    }

    // Identity returns true at once; otherwise every constructor property is compared.
    // resolvedSessionType uses reference comparison, which matches equality for enum constants.
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Rejects null and other types, which also makes the later non-null assertion hold.
        if (other !is LiveStream) {
            return false
        }

        val that = other as LiveStream?

        return id == that!!.id && url == that.url && expires == that.expires && width == that.width && height == that.height && deprecatedClapping == that.deprecatedClapping && clapping == that.clapping && qna == that.qna && poll == that.poll && provider == that.provider && state == that.state && pollsColours == that.pollsColours && resolvedSessionType === that.resolvedSessionType && deprecatedWhoIsWatching == that.deprecatedWhoIsWatching && whoIsWatching == that.whoIsWatching && anonymousEnabled == that.anonymousEnabled && qnaModerationEnabled == that.qnaModerationEnabled && qnaUpvotingEnabled == that.qnaUpvotingEnabled && startTime == that.startTime && endTime == that.endTime && isLive == that.isLive && isFinished == that.isFinished && isPublished == that.isPublished && analyticParams == that.analyticParams && is3rdParty == that.is3rdParty && liveCaptionsEnabled == that.liveCaptionsEnabled && liveCaptionsLabels == that.liveCaptionsLabels && liveCaptionsService == that.liveCaptionsService && multicastSessionId == that.multicastSessionId && version == that.version && cookies == that.cookies
    }

    override fun hashCode(): Int {
        // Folds the properties in constructor order with the usual multiply-by-31 step; null
        // values add 0 and booleans add 1 or 0. For example, with url null the second step gives
        // 31 * id.hashCode(). Int overflow wraps around without error.
        var result = id.hashCode()
        result = 31 * result + (url?.hashCode() ?: 0)
        result = 31 * result + (expires?.hashCode() ?: 0)
        result = 31 * result + width
        result = 31 * result + height
        result = 31 * result + if (deprecatedClapping) 1 else 0
        result = 31 * result + if (clapping) 1 else 0
        result = 31 * result + if (qna) 1 else 0
        result = 31 * result + if (poll) 1 else 0
        result = 31 * result + provider.hashCode()
        result = 31 * result + state.hashCode()
        result = 31 * result + pollsColours.hashCode()
        // resolvedSessionType is nullable, unlike provider and state, which always hold a value.
        result = 31 * result + (resolvedSessionType?.hashCode() ?: 0)
        result = 31 * result + if (deprecatedWhoIsWatching) 1 else 0
        result = 31 * result + if (whoIsWatching) 1 else 0
        result = 31 * result + if (anonymousEnabled) 1 else 0
        result = 31 * result + if (qnaModerationEnabled) 1 else 0
        result = 31 * result + if (qnaUpvotingEnabled) 1 else 0
        result = 31 * result + (startTime?.hashCode() ?: 0)
        result = 31 * result + (endTime?.hashCode() ?: 0)
        result = 31 * result + if (isLive) 1 else 0
        result = 31 * result + if (isFinished) 1 else 0
        result = 31 * result + if (isPublished) 1 else 0
        result = 31 * result + (analyticParams?.hashCode() ?: 0)
        result = 31 * result + if (is3rdParty) 1 else 0
        result = 31 * result + if (liveCaptionsEnabled) 1 else 0
        result = 31 * result + (liveCaptionsLabels?.hashCode() ?: 0)
        result = 31 * result + (liveCaptionsService?.hashCode() ?: 0)
        result = 31 * result + (multicastSessionId?.hashCode() ?: 0)
        result = 31 * result + version
        result = 31 * result + (cookies?.hashCode() ?: 0)
        return result
    }

    // Builds the text by string concatenation, so null properties print as null.
    override fun toString(): String {
        return "LiveStream(" +
            "id=" + id +
            ", url=" + url +
            ", expires=" + expires +
            ", width=" + width +
            ", height=" + height +
            ", deprecatedClapping=" + deprecatedClapping +
            ", clapping=" + clapping +
            "" + qna +
            ", poll=" + poll +
            ", provider=" + provider +
            ", state=" + state +
            ", pollsColours=" + pollsColours +
            ", resolvedSessionType=" + resolvedSessionType +
            ", deprecatedWhoIsWatching=" + deprecatedWhoIsWatching +
            ", whoIsWatching=" + whoIsWatching +
            ", anonymousEnabled=" + anonymousEnabled +
            ", qnaModerationEnabled=" + qnaModerationEnabled +
            ", qnaUpvotingEnabled=" + qnaUpvotingEnabled +
            ", startTime=" + startTime +
            ", endTime=" + endTime +
            ", isLive=" + isLive +
            ", isFinished=" + isFinished +
            ", isPublished=" + isPublished +
            ", analyticParams=" + analyticParams +
            "" + is3rdParty +
            ", liveCaptionsEnabled=" + liveCaptionsEnabled +
            ", liveCaptionsLabels=" + liveCaptionsLabels +
            ", liveCaptionsService=" + liveCaptionsService +
            ", multicastSessionId=" + multicastSessionId +
            ", version=" + version +
            ", cookies=" + cookies +
            ")"
    }
}
