package com.prirero.android.fragments.conversation

import kotlinx.coroutines.flow.FlowCollector
import common.CachedResponse as JsonRecord

class LoadDefault8Collector<T>(private val collector: FlowCollector<String>) :
    FlowCollector<JsonRecord?> {
    override suspend fun emit(value: JsonRecord?) {
        // A null record, or one with null json, emits nothing downstream.
        value?.json?.let { collector.emit(it) }
    }
}
