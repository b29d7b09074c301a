/*
 * Requests the endpoint by POST and picks a source. With caching off, a fresh response is decoded
 * once. Without a response, one stored copy is decoded. Otherwise stored copies are streamed as
 * they change.
 */
package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference
import core.EventRepository
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

/**
 * Emits the fresh response when caching is off, the stored response when the fetch fails;
 * otherwise keeps emitting it as the stored copy changes.
 */
internal suspend inline fun <reified T> FlowCollector<T?>.loadWithCache(
    provider: EventRepository,
    endpoint: String,
    bodyWithRequiredParams: Map<String, Any?>,
    typeRef: TypeReference<T>,
    additionalHeaders: Map<String, String>,
    cache: Boolean
) {
    // Any failure becomes null, so the stored response can be served instead.
    val json = try {
        provider.request(
            method = "POST",
            path = endpoint,
            params = bodyWithRequiredParams,
            headers = additionalHeaders,
            useCache = cache
        )
    } catch (e: Throwable) {
        null
    }

    if (!cache && json != null) {
        emit(EventRepository.jacksonConverter.readValue(json, typeRef))
        return
    }

    // Only reached when json is null, so this serves the stored copy; when there is no stored row,
    // nothing is emitted.
    if (!cache || json == null) {
        val eid = if (provider.hasAppEidPid()) provider.appInfo().appEIDPID else ""
        // The body map's hashCode is part of the key, so maps with equal entries share one row.
        val res = provider.database().cacheDao()
            .fetch(endpoint, bodyWithRequiredParams.hashCode(), eid)
            ?: return

        emit(
            EventRepository.jacksonConverter.readValue(
                res.responseJson,
                typeRef
            )
        )

        return
    }

    // Keeps emitting the cached response, decoded again on every change
    val eid = if (provider.hasAppEidPid()) provider.appInfo().appEIDPID else ""
    // Suspends for as long as the observation lasts. Repeated equal rows and null rows are
    // dropped, and decoding runs on the repository's IO context.
    emitAll(
        DecodingFlow(
            provider.database().cacheDao()
                .observe(endpoint, bodyWithRequiredParams.hashCode(), eid)
                .distinctUntilChanged()
                .map { it?.responseJson }
                .filterNotNull(),
            object : TypeReference<T>() {}
        ).flowOn(provider.ioContext())
    )
}
