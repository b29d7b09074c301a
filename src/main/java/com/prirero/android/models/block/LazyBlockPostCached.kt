/*
 * Sends a POST request, then serves results from the local cache table, keyed by endpoint, body
 * hash and user EID. If caching is on and the request succeeds, the collector follows that row as
 * a live flow, parsing each distinct non-null response. Otherwise it receives at most one value:
 * the stored row parsed with typeRef.
 */
package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference
import core.EventRepository
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.FlowCollector

class LazyBlockPostCached(
        private val cache: Boolean,
        private val provider: EventRepository,
        private val endpoint: String,
        private val bodyWithRequiredParams: Map<*, *>,
        private val typeRef: TypeReference<Any>,
        private val additionalHeaders: Map<*, *>,
) {
    suspend fun collectInto(collector: FlowCollector<Any?>) {
        // A request failure becomes null, which selects the single stored-value branch below.
        val response = runCatching {
            provider.request("POST", endpoint, bodyWithRequiredParams, additionalHeaders, cache)
        }.getOrNull()

        if (cache && response != null) {
            // Equal body maps give equal hashes, so identical requests share one cache row.
            val hash = bodyWithRequiredParams.hashCode()
            val eid = if (provider.hasAppEid()) provider.userInfo().appEIDPID else ""
            val reference = object : TypeReference<Any>() {}
            // emitAll suspends for as long as the observed cache flow keeps running.
            collector.emitAll(
                    provider.services().cacheDao()
                            .observe(endpoint, hash, eid)
                            .distinctUntilChanged()
                            .mapNotNull { it?.responseJson }
                            .map { EventRepository.mapper().readValue(it, reference) }
                            .flowOn(provider.dispatcher())
            )
        } else {
            // Request failed or caching is off: emit the stored response once, if there is one
            (if (provider.hasAppEid()) provider.userInfo().appEIDPID else "").let { eid ->
                provider.services().cacheDao().fetch(endpoint, bodyWithRequiredParams.hashCode(), eid)
            }
                    ?.let { stored ->
                        val value: Any = EventRepository.mapper().readValue(stored.responseJson, typeRef)
                        collector.emit(value)
                    }
        }
    }
}
