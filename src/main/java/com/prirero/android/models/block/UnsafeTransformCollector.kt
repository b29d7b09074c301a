/*
 * Forwards only the responseJson of non-null cache rows, so null rows and null JSON never reach
 * downstream.
 */
package com.prirero.android.models.block

import common.CachedResponse
import kotlinx.coroutines.flow.FlowCollector

internal class UnsafeTransformCollector(
    private val collector: FlowCollector<String>,
) : FlowCollector<CachedResponse?> {
    override suspend fun emit(value: CachedResponse?) {
        val t = value
        val v = if (t != null) t.responseJson else null
        if (v != null) collector.emit(v)
    }
}
