/*
 * Turns a flow of nullable cached responses into a string flow by collecting the source through a
 * BadgeCollector wrapped around the downstream collector.
 */
package com.prirero.android.bottombar.data

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import common.CachedResponse

class BadgeFlow(private val source: Flow<CachedResponse?>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(BadgeCollector<Any?>(collector))
    }
}
