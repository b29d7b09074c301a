/*
 * Cold flow wrapper that, when collected, collects the string source and decodes each value
 * through LoadDecodeCollector.
 */
package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.agenda.CalendarInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LoadDecodeFlow(
    private val source: Flow<String>,
    private val typeRef: TypeReference<CalendarInfo>,
) : Flow<CalendarInfo> {
    override suspend fun collect(collector: FlowCollector<CalendarInfo>) {
        // Nothing runs until collect is called, and each call collects the source again.
        source.collect(LoadDecodeCollector(collector, typeRef))
    }
}
