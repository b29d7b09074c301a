package com.prirero.android.fragments

import common.CachedResponse as CacheEntry
import kotlinx.coroutines.flow.FlowCollector

class CacheEntryJsonCollector(
    private val collector: FlowCollector<String>
) : FlowCollector<CacheEntry?> {
    override suspend fun emit(value: CacheEntry?) {
        val json = value?.json
        // Null entries and entries without JSON are skipped, never emitted.
        if (json != null) {
            collector.emit(json)
        }
    }
}
