/*
 * Adapts a flow of cached responses into a String flow by forwarding each response's text to the
 * wrapped collector. Null values and null text are dropped, and a value of any other type fails
 * the cast.
 */
package com.prirero.android.fragments

import common.CachedResponse
import kotlinx.coroutines.flow.FlowCollector

class LoadBlocksWriteCollector<T>(
    private val collector: FlowCollector<String>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        (value as CachedResponse?)?.text?.let { collector.emit(it) }
    }
}
