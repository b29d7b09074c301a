/*
 * Wraps a flow of event rows so that each emitted list goes through FilteredEventCollector, which
 * drops the active event and packs the rest as EventsData.
 */
package com.prirero.android.eventlist

import com.prirero.android.eventlist.data.EventRowInfo
import o.EventsData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class EventRowsFlow(private val upstream: Flow<List<EventRowInfo>>, private val model: EventListViewModel) : Flow<EventsData?> {

    override suspend fun collect(collector: FlowCollector<EventsData?>) {
        upstream.collect(FilteredEventCollector(collector, model))
    }

}
