/*
 * Passes on only the content string of cache responses, silently skipping null responses and those
 * whose content is null.
 */
package com.prirero.android.fragments

import common.CachedResponse
import kotlinx.coroutines.flow.FlowCollector

class NonNullContentCollector(private val collector: FlowCollector<String>) :
    FlowCollector<CachedResponse?> {
    override suspend fun emit(value: CachedResponse?) {
        val content = value?.content
        if (content != null) {
            collector.emit(content)
        }
    }
}
