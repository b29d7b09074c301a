package com.prirero.android.fragments.agenda

import com.prirero.android.contentupdates.ContentUUIDs
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Emits the sessions update of each content update that has one.
class SessionsUpdateFlow(private val source: Flow<ContentUUIDs>) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        // Each collect collects source anew; updates without a sessions entry are dropped.
        source.collect(SessionsUpdateCollector(collector))
    }
}
