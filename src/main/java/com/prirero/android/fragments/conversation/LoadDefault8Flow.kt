/*
 * Wraps a flow of cached responses as a flow of their JSON strings, collected lazily per
 * collector.
 */
package com.prirero.android.fragments.conversation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import common.CachedResponse

class LoadDefault8Flow(private val flow: Flow<CachedResponse?>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(LoadDefault8Collector<Any?>(collector))
    }
}
