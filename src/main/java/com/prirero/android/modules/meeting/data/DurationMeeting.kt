package com.prirero.android.modules.meeting.data

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * The duration of a meeting, as the meeting's "duration" entry holds it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class DurationMeeting
