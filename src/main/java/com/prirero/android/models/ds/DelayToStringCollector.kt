package com.prirero.android.models.ds

import common.CachedResponse as JsonRecord
import kotlinx.coroutines.flow.FlowCollector

internal class DelayToStringCollector(private val collector: FlowCollector<String>) :
    FlowCollector<JsonRecord?> {

    override suspend fun emit(value: JsonRecord?) {
        // Null records, and records whose write() yields null, are dropped rather than forwarded.
        value?.write()
            ?.let {
                collector.emit(it)
            }
    }
}
