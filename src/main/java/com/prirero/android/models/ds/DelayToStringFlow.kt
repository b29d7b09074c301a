/*
 * Exposes a cached-response flow as a string flow, converting only when it is collected.
 */
package com.prirero.android.models.ds

import common.CachedResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class DelayToStringFlow(private val flow: Flow<CachedResponse?>) : Flow<String> {
    /**
     * Each collect wraps the caller's collector in a new adapter.
     */
    override suspend fun collect(collector: FlowCollector<String>) =
        flow.collect(DelayToStringCollector(collector))
}
