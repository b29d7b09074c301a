package com.prirero.android.fragments

import kotlinx.coroutines.flow.FlowCollector
import common.CachedResponse

/**
 * Emits each document's content, skipping null documents and null content.
 */
class StringFieldCollector(private val collector: FlowCollector<String>) : FlowCollector<CachedResponse?> {
    override suspend fun emit(value: CachedResponse?) {
        // Skipped values emit nothing, so downstream gets no placeholder for a missing document.
        val content = value?.content
        if(content != null) {
            collector.emit(content)
        }
    }
}
