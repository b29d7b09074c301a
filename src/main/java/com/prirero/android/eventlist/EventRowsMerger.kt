package com.prirero.android.eventlist

import com.prirero.android.eventlist.data.EventRowInfo
import com.prirero.android.models.InvitationResponse
import o.EventsData as EventMapper

class EventRowsMerger {

    fun merge(eventMapper: EventMapper?, eventMapper2: EventMapper?): EventMapper? {
        if(eventMapper2 == null && eventMapper == null) return null
        val eventRows = mutableListOf<EventRowInfo>()
        val inviters = mutableListOf<InvitationResponse.Category>()
        eventRows.addAll(eventMapper?.eventsRowInfo ?: listOf())
        inviters.addAll(eventMapper?.categories ?: listOf())
        eventRows.addAll(eventMapper2?.eventsRowInfo ?: listOf())
        inviters.addAll(eventMapper2?.categories ?: listOf())
        return EventMapper(eventRows, inviters)
    }
}
