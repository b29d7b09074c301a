/*
 * Turns a flow of cached responses into a flow of their JSON strings; each collect call collects
 * the source again through a new DelayedValueCollector.
 */
package com.prirero.android.fragments.conversation

import common.CachedResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DelayedValueFlow(
    private val flow: Flow<CachedResponse?>
) : Flow<String?> {

    override suspend fun collect(collector: FlowCollector<String?>) {
        flow.collect(DelayedValueCollector(collector))
    }
}
