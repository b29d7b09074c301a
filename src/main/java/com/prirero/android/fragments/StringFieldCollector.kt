package com.prirero.android.fragments

import kotlinx.coroutines.flow.FlowCollector
import common.CachedResponse as StoredDocument

/**
 * Emits each document's content, skipping null documents and null content.
 */
class StringFieldCollector(private val collector: FlowCollector<String>) : FlowCollector<StoredDocument?> {
    override suspend fun emit(value: StoredDocument?) {
        // Skipped values emit nothing, so downstream gets no placeholder for a missing document.
        val content = value?.content
        if(content != null) {
            collector.emit(content)
        }
    }
}
