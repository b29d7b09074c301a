/*
 * Loads block info lists for one request key. It first posts the request, then reads the cached
 * response stored under the key, the headers' hash code and the event id. With caching on and a
 * successful request, it keeps emitting a decoded list each time the cache row changes. Otherwise
 * it emits the stored entry once, if there is one.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo
import core.EventRepository
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn

class BlockInfoLoader(
    private val useCache: Boolean,
    private val provider: EventRepository,
    private val key: String,
    private val headers: Map<*, *>,
    private val reference: TypeReference<List<BlockInfo<*, *>>>,
    private val params: Map<*, *>
) {
    suspend fun load(collector: FlowCollector<List<BlockInfo<*, *>>>) {
        // Any failure of the request is swallowed, and the null result sends control to the
        // one-shot cache read below.
        val responseBody = try {
            provider.request(
                "POST",
                key,
                headers,
                params,
                useCache
            )
        } catch (ignored: Throwable) {
            null
        }

        // The event is a late-initialized property; cache entries use an empty id until it is set.
        val appEIDPID = try {
            provider.event.appEIDPID
        } catch (ignored: UninitializedPropertyAccessException) {
            ""
        }
        // Cache rows are matched by the headers' hash code, so header maps with equal contents
        // share a row.
        val headersHashCode = headers.hashCode()

        if (useCache && responseBody != null) {
            // Keep emitting whenever the cached entry changes.
            val flow = provider
                .database
                .cacheDao()
                .observe(key, headersHashCode, appEIDPID)
                .distinctUntilChanged()

            val value = BlockInfoListFlow(
                CacheEntryJsonFlow(flow),
                object : TypeReference<List<BlockInfo<*, *>>>() {}
            ).flowOn(provider.dispatcher)

            // Suspends until the observed flow ends, with decoding run on the provider's
            // dispatcher.
            collector.emitAll(value)
        } else {
            val data = provider
                .database
                .cacheDao()
                .fetch(key, headersHashCode, appEIDPID)

            // When no cached row exists, nothing is emitted.
            if (data != null) {
                collector.emit(
                    EventRepository
                        .objectMapper()
                        .readValue(data.json, reference)
                )
            }
        }
    }
}
