/*
 * Forwards the JSON text of each cached response to another string collector.
 */
package com.prirero.android.fragments

import kotlinx.coroutines.flow.FlowCollector
import common.CachedResponse

private class ListNavFragmentLoadCachedJson<T>(private val collector: FlowCollector<String>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A null value or a response with null JSON returns early and emits nothing.
        val jsonStr = (value as CachedResponse?)?.json ?: return
        collector.emit(jsonStr)
    }
}
