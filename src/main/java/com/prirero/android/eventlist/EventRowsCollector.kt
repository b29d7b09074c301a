/*
 * Converts each emitted event list to rows with EventListAdapter.eventToRow, keeping order and
 * size, and passes the new list downstream.
 */
package com.prirero.android.eventlist

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.eventlist.data.EventRowInfo
import o.EventListAdapter
import kotlinx.coroutines.flow.FlowCollector

class EventRowsCollector(private val collector: FlowCollector<List<EventRowInfo>>) : FlowCollector<List<PrireRoEvent>> {

    override suspend fun emit(value: List<PrireRoEvent>) {
        collector.emit(value.map { EventListAdapter.eventToRow(it) })
    }
}
