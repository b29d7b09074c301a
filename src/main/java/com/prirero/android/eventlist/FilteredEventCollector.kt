/*
 * For each emitted row list, reads the active event in a transaction and forwards the rows without
 * it, with no categories. An empty list is forwarded as null. When no active event is stored,
 * nothing is dropped.
 */
package com.prirero.android.eventlist

import androidx.room.withTransaction
import com.prirero.android.eventlist.data.EventRowInfo
import o.EventsData
import kotlinx.coroutines.flow.FlowCollector

internal class FilteredEventCollector(private val collector: FlowCollector<EventsData?>, private val model: EventListViewModel) : FlowCollector<List<EventRowInfo>> {

    override suspend fun emit(value: List<EventRowInfo>) {
        val provider = model.userInfoProvider
        val selectedEventId = provider.database.withTransaction { provider.database.eventDao().activeEvent() }?.appEIDPID
        collector.emit(if (value.isNotEmpty()) EventsData(
            value
                .filter { eventRowInfo -> (eventRowInfo.event?.appEIDPID ?: "") != selectedEventId },
            listOf()
        ) else null)
    }

}
