/*
 * Passes the JSON text of upstream cached responses on to a string collector.
 */
package com.prirero.android.models.ds

import common.CachedResponse
import kotlinx.coroutines.flow.FlowCollector

internal class ReloadFilterCollector<T>(
    private val collector: FlowCollector<String>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val itemJson = (value as CachedResponse?)?.responseJson
        // Null items and items with null JSON are skipped.
        if (itemJson != null) {
            collector.emit(itemJson)
        }
    }
}
