/*
 * Joins two EventsData values by concatenating their rows and their categories, with the first
 * argument first; a null side counts as empty.
 */
package com.prirero.android.eventlist

import com.prirero.android.eventlist.data.EventRowInfo
import com.prirero.android.models.InvitationResponse
import o.EventsData

class EventRowsMerger {

    fun merge(eventMapper: EventsData?, eventMapper2: EventsData?): EventsData? {
        // The result is null only when both sides are null: 3 event rows and a null second side
        // give new data holding those 3 rows.
        if(eventMapper2 == null && eventMapper == null) return null
        val eventRows = mutableListOf<EventRowInfo>()
        val inviters = mutableListOf<InvitationResponse.Category>()
        eventRows.addAll(eventMapper?.eventsRowInfo ?: listOf())
        inviters.addAll(eventMapper?.categories ?: listOf())
        eventRows.addAll(eventMapper2?.eventsRowInfo ?: listOf())
        inviters.addAll(eventMapper2?.categories ?: listOf())
        return EventsData(eventRows, inviters)
    }
}
