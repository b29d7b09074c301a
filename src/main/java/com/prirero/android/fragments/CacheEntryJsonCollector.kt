/*
 * Forwards only the JSON text of each cache entry, dropping null entries and entries whose JSON is
 * null.
 */
package com.prirero.android.fragments

import common.CachedResponse
import kotlinx.coroutines.flow.FlowCollector

class CacheEntryJsonCollector(
    private val collector: FlowCollector<String>
) : FlowCollector<CachedResponse?> {
    override suspend fun emit(value: CachedResponse?) {
        val json = value?.json
        if (json != null) {
            collector.emit(json)
        }
    }
}
