/*
 * Turns a flow of nullable cache entries into their JSON strings, skipping entries that lack JSON.
 */
package com.prirero.android.fragments

import common.CachedResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CacheEntryJsonFlow(
    private val flow: Flow<CachedResponse?>
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(CacheEntryJsonCollector(collector))
    }
}
