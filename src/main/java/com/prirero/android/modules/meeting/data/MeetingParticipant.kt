package com.prirero.android.modules.meeting.data

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import java.io.Serializable

/**
 * One participant of a meeting block, shown as an avatar: the image, or initials from the names.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class MeetingParticipant : Serializable {
    var name: String = ""
    var lastName: String = ""
    var fullName: String = ""
    var imageUrl: String? = null
}
