package com.prirero.android.modules.meeting.data

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.prirero.android.models.block.BlockContent

/**
 * Content of a meeting block: title, place (meetingLocation may be a map with a "title"), start
 * and end in seconds since the epoch, the user's answer and the participants.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class MeetingContent : BlockContent() {
    var title: String? = null
    var location: String? = null
    var meetingLocation: Any? = null
    var startTime: Long = 0L
    var endTime: Long = 0L
    var status: String? = null
    var participants: List<MeetingParticipant> = emptyList()
}
