package com.prirero.android.modules.meeting

import com.prirero.android.modules.meeting.data.MeetingData
import com.prirero.android.utils.ObjectMapperFactory
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * J24: the meeting the new-meeting screen sends to its create script (its submit stops behind
 * CoreFragment.onCreate's hidden block) reads as MeetingData, its duration in minutes, and back.
 */
class MeetingDataTest {
    @Test
    fun theScreensMeetingReadsWithItsDurationInMinutes() {
        val sent = linkedMapOf<String, Any>("_id" to "m1", "title" to "Stand-up", "start_time" to 1700000000L,
            "duration" to 45, "location" to "Room 2", "notes" to "", "participants" to listOf(mapOf("_id" to "p2")), "timestamp" to 0)
        val mapper = ObjectMapperFactory.getObjectMapper()
        val meeting = mapper.convertValue(sent, MeetingData::class.java)
        assertEquals(45, meeting.duration.minutes)
        assertEquals(45, mapper.convertValue(meeting, Map::class.java)["duration"])
    }
}
