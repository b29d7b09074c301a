/*
 * Posts a request for key, then serves the cached result found by key, the headers' hash code and
 * the event's appEIDPID. When streaming and the request succeeded, it emits each change of that
 * cache entry, with consecutive repeats skipped, decoded as a list of BlockInfo on the provider's
 * IO context. Otherwise it emits at most one decoded cached row.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo
import core.EventRepository
import common.CachedResponse
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn

class LoadBlocksAction(
    private val isStreaming: Boolean,
    private val provider: EventRepository,
    private val key: String,
    private val headers: Map<String, String>,
    private val typeReference: TypeReference<Any>,
    private val params: Map<String, String>
) {

    suspend operator fun invoke(collector: FlowCollector<Any>) {

        // A failed request becomes null so cached data can still be served, but cancellation is
        // rethrown so the coroutine still stops.
        val response = kotlin.runCatching {
            provider.request("POST", key, headers, params, isStreaming)
        }.onFailure { if (it is CancellationException) throw it }.getOrNull()

        // event is lateinit and may not be set yet
        val appEIDPID = try {
            provider.event.appEIDPID
        } catch (e: UninitializedPropertyAccessException) {
            ""
        }

        if (isStreaming && response != null) {
            collector.emitAll(
                StringFlow(
                    provider.database.cacheDao()
                        .observe(key, headers.hashCode(), appEIDPID)
                        .distinctUntilChanged()
                )
                    .toDecodingFlow(object : TypeReference<List<BlockInfo<*, *>>>() {})
                    .flowOn(provider.ioContext())
            )

        } else {
            // Reached when not streaming or when the request failed: a missing row emits nothing,
            // and a present one is decoded with the constructor's typeReference.
            provider.database.cacheDao()
                .fetch(key, headers.hashCode(), appEIDPID)
                ?.let { collector.emit(it.toDecodedResponse()) }
        }
    }

    private fun Flow<String>.toDecodingFlow(typeReference: TypeReference<List<BlockInfo<*, *>>>) =
        DecodingFlow<List<BlockInfo<*, *>>>(this, typeReference)

    private fun CachedResponse.toDecodedResponse(): Any =
        EventRepository.objectMapper().readValue(json, typeReference)
}
