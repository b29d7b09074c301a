/*
 * Emits a POST result in one of three ways: a live stream of the stored response, the fresh
 * response parsed once, or a stored response as fallback. Request failures are swallowed, so the
 * path depends only on the cache flag and whether JSON came back.
 */
package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference
import core.EventRepository
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull

private suspend inline fun FlowCollector<Any?>.loadPostDataFlow(
    cache: Boolean,
    provider: EventRepository,
    endpoint: String,
    bodyWithRequiredParams: Map<*, *>,
    typeRef: TypeReference<Any>,
    additionalHeaders: Map<*, *>
) {
    // Any exception from the request becomes null here, which sends control to the stored-response
    // fallback below.
    val freshJson =
        runCatching {
            provider.request("POST", endpoint, bodyWithRequiredParams, additionalHeaders, cache)
        }.getOrNull()

    // With caching on and a successful request, keep observing the stored response
    if (cache && freshJson != null) {
        val hash = bodyWithRequiredParams.hashCode()
        // Stored responses are looked up by endpoint, body hash and the user's appEIDPID, or an
        // empty string when logged out.
        val eid = if (provider.isLoggedIn()) provider.userInfo().appEIDPID else ""
        val cacheTypeRef = object : TypeReference<Any>() {}
        val flow =
            provider
                .database()
                .responseDao()
                .observe(endpoint, hash, eid)
                .distinctUntilChanged()
                .mapNotNull { it?.responseJson }
                .map<String, Any?> { json -> EventRepository.jacksonConverter.readValue(json, cacheTypeRef) }
                .flowOn(provider.ioContext())
        emitAll(flow)
        return
    }

    if (freshJson != null) {
        val fresh: Any = EventRepository.jacksonConverter.readValue(freshJson, typeRef)
        emit(fresh)
        return
    }

    val hash = bodyWithRequiredParams.hashCode()
    val eid = if (provider.isLoggedIn()) provider.userInfo().appEIDPID else ""
    // If the request failed and nothing is stored, the function returns without emitting anything.
    val cached = provider.database().responseDao().query(endpoint, hash, eid) ?: return
    val result: Any = EventRepository.jacksonConverter.readValue(cached.responseJson, typeRef)
    emit(result)
}
