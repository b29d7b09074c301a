/*
 * Reduces each cached response to its json text and forwards only that text, so a null response
 * emits nothing downstream.
 */
package com.prirero.android.fragments.conversation

import common.CachedResponse
import kotlinx.coroutines.flow.FlowCollector

class DelayedValueCollector(private val collector: FlowCollector<String?>) :
    FlowCollector<CachedResponse?> {

    override suspend fun emit(value: CachedResponse?) {
        val json = value?.json

        // Records without a JSON payload are skipped
        if (null != json) {
            collector.emit(json)
        }
    }
}
