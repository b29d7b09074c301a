package com.prirero.android.fragments.conversation

import common.CachedResponse as JsonRecord
import kotlinx.coroutines.flow.FlowCollector

/**
 * The output type is String?, yet null is never passed on.
 */
class DelayedValueCollector(private val collector: FlowCollector<String?>) :
    FlowCollector<JsonRecord?> {

    override suspend fun emit(value: JsonRecord?) {
        val json = value?.json

        // Records without a JSON payload are skipped
        if (null != json) {
            collector.emit(json)
        }
    }
}
