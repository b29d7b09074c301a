/*
 * Jackson-mapped meeting record: @JsonProperty binds each JSON key, unknown keys are ignored, and
 * most fields fall back to empty defaults when absent.
 */
package com.prirero.android.modules.meeting.data

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * duration, startTime and timestamp are the only fields without defaults, and meetingLocation is
 * the only field typed as nullable.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class MeetingData(
    @JsonProperty("_id") val meetingId: String = "",
    @JsonProperty("duration") val duration: DurationMeeting,
    @JsonProperty("location") val location: String = "",
    @JsonProperty("meeting_location") val meetingLocation: String? = "",
    @JsonProperty("notes") val notes: String = "",
    @JsonProperty("title") val title: String = "",
    @JsonProperty("start_time") val startTime: Long,
    @JsonProperty("participants") val participants: List<Map<String, Any>> = mutableListOf(),
    @JsonProperty("externals") val externals: List<String> = mutableListOf(),
    @JsonProperty("timestamp") val timestamp: Int,
)
