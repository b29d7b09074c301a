package com.prirero.android.fragments

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import common.CachedResponse

class StoredDocumentContentFlow(private val flow: Flow<CachedResponse?>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        // Each collect re-collects the document flow, and nulls never reach the collector.
        flow.collect(StringFieldCollector(collector))
    }
}
