/*
 * Unwraps each stored row to its JSON text and forwards that text downstream as a string.
 */
package com.prirero.android.fragments.agenda

import common.CachedResponse
import kotlinx.coroutines.flow.FlowCollector

class LoadWriteCollector(
    private val collector: FlowCollector<String>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // A null row emits nothing, while a value of another type throws ClassCastException.
        val entity = value as CachedResponse?
        // Rows without a stored payload are skipped
        val json = entity?.json
        if (json != null) collector.emit(json)
    }
}
