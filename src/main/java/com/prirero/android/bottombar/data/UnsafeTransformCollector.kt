package com.prirero.android.bottombar.data

import kotlinx.coroutines.flow.FlowCollector

import common.CachedResponse

// Passes on the body of each cached response that has one.
internal class UnsafeTransformCollector<T>(
    private val unsafeFlow: FlowCollector<String>
) : FlowCollector<CachedResponse?> {

    /**
     * Null responses and responses without a body are dropped, not emitted.
     */
    override suspend fun emit(value: CachedResponse?) {
        value?.body?.let { unsafeFlow.emit(it) }
    }
}
