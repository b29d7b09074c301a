package com.prirero.android.fragments

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import common.CachedResponse

/** Emits the payload of each item of [source], skipping missing ones. */
internal class TextPayloadFlow(
        private val source: Flow<CachedResponse?>
) : Flow<String> {

    /**
     * Order of source is kept, and a skipped item produces no emission.
     */
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect {
            val payload = it?.payload
            // Null items and null payloads are both dropped, so only non-null strings are emitted.
            if (payload != null) {
                collector.emit(payload)
            }
        }
    }
}
