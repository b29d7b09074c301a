/*
 * Posts a request through the repository, then reads that endpoint's response cache, keyed by
 * endpoint, body hash and device id. After a successful request with caching on, the result is a
 * live stream. Cache rows pass through UnsafeTransformFlow, which yields their JSON text, then
 * TypedFlow parses each one with Jackson on the repository dispatcher. Otherwise at most one
 * stored value is parsed and emitted, and nothing is emitted when no row exists.
 */
package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference
import core.EventRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

internal fun loadBlockInfos(
    cache: Boolean,
    provider: EventRepository,
    endpoint: String,
    bodyWithRequiredParams: Map<String, Any?>,
    typeRef: TypeReference<List<BlockInfo<*, *>>>,
    additionalHeaders: Map<String, Any?>,
): Flow<List<BlockInfo<*, *>>> =
    flow {
        // Any exception the request throws becomes null, so a failed request falls back to the
        // single stored read.
        val apiResponse =
            runCatching {
                provider.postRequest(
                    "POST",
                    endpoint,
                    bodyWithRequiredParams,
                    additionalHeaders,
                    cache,
                )
            }.getOrNull()

        // With caching and a successful request, keep observing the stored response;
        // otherwise emit the stored response once, if there is one.
        if (cache && apiResponse != null) {
            // Without an app identity the device id is empty. Both branches build it the same way,
            // so observe and fetch use the same key.
            val deviceId =
                if (provider.hasAppIdentity()) {
                    provider.appIdentity().appEIDPID
                } else {
                    ""
                }
            // A map's hashCode depends only on its entries, so bodies with equal entries read the
            // same cache row.
            val params = bodyWithRequiredParams.hashCode()
            val reference = BlockInfoListTypeReferenceEleven()
            // distinctUntilChanged drops repeats of an equal row before they are parsed again.
            val flow =
                provider.responseCache()
                    .cacheDao()
                    .observe(endpoint, params, deviceId)
                    .distinctUntilChanged()
            val flow1 =
                TypedFlow(UnsafeTransformFlow(flow), reference)
                    .flowOn(provider.dispatcher())
            emitAll(flow1)
        } else {
            val deviceId =
                if (provider.hasAppIdentity()) {
                    provider.appIdentity().appEIDPID
                } else {
                    ""
                }
            provider.responseCache()
                .cacheDao()
                .fetch(endpoint, bodyWithRequiredParams.hashCode(), deviceId)
                ?.let { emit(EventRepository.jacksonConverter.readValue(it.responseJson, typeRef)) }
        }
    }
