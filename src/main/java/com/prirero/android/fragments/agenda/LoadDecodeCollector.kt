/*
 * Parses each JSON string with the shared mapper into CalendarInfo and hands the result to the
 * downstream collector.
 */
package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.agenda.CalendarInfo
import core.EventRepository
import kotlinx.coroutines.flow.FlowCollector

class LoadDecodeCollector(
    private val collector: FlowCollector<CalendarInfo>,
    private val typeRef: TypeReference<CalendarInfo>,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // If parsing throws, the exception leaves emit and ends collection of the upstream flow.
        collector.emit(EventRepository.mapper().readValue(value, typeRef))
    }
}
