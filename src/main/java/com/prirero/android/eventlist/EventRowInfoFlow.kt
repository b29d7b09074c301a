/*
 * Maps every list of events from the upstream flow to a list of row infos through
 * EventRowsCollector. Each collect starts a fresh upstream collection.
 */
package com.prirero.android.eventlist

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.eventlist.data.EventRowInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EventRowInfoFlow(private val upstream: Flow<List<PrireRoEvent>>) : Flow<List<EventRowInfo>> {

    override suspend fun collect(collector: FlowCollector<List<EventRowInfo>>) {
        upstream.collect(EventRowsCollector(collector))
    }
}
