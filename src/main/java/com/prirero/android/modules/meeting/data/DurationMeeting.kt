package com.prirero.android.modules.meeting.data

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonValue

/**
 * The duration of a meeting, as the meeting's "duration" entry holds it: a number of minutes (as
 * the new-meeting screen sends it).
 */
class DurationMeeting @JsonCreator constructor(@get:JsonValue val minutes: Int)
