package com.prirero.android.fragments.conversation

import common.CachedResponse as JsonRecord
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DelayedValueFlow(
    private val flow: Flow<JsonRecord?>
) : Flow<String?> {

    /**
     * Emits only the JSON strings of non-null records that carry a payload.
     */
    override suspend fun collect(collector: FlowCollector<String?>) {
        flow.collect(DelayedValueCollector(collector))
    }
}
