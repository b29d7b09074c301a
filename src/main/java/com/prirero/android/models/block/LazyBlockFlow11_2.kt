package com.prirero.android.models.block

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import common.CachedResponse

class LazyBlockFlow11_2(
    private val upstream: Flow<CachedResponse?>
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        // Each collection wraps the caller's collector, so upstream items are mapped to their
        // text.
        upstream.collect(LazyBlockFlowCollector11_2_2(collector))
    }
}
