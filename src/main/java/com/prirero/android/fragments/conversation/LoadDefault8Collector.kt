/*
 * Forwards the JSON text of each cached response downstream.
 */
package com.prirero.android.fragments.conversation

import kotlinx.coroutines.flow.FlowCollector
import common.CachedResponse

class LoadDefault8Collector<T>(private val collector: FlowCollector<String>) :
    FlowCollector<CachedResponse?> {
    override suspend fun emit(value: CachedResponse?) {
        // Null responses or null json are dropped and never emitted.
        value?.json?.let { collector.emit(it) }
    }
}
