/*
 * Loads a badge for the bottom bar by posting a request through the repository and then reading
 * the repository's response cache. On the cached path, TransformFlow pulls body strings out of
 * observed cache rows, and DecodeFlow turns them into Badge values.
 */
package com.prirero.android.bottombar.data

import com.fasterxml.jackson.core.type.TypeReference

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn

import core.EventRepository

// Posts the request; if caching is on and the request succeeded, emits every change of the
// cached badge, otherwise emits the cached badge once when there is one.
internal
class BadgeLoadLambda(
    private val useCache: Boolean,
    private val provider: EventRepository,
    private val endpoint: String,
    private val bodyWithRequiredParams: Map<String, Any>,
    private val typeRef: TypeReference<Badge>,
    private val additionalHeaders: Map<String, String>
) {
    suspend operator fun invoke(collector: FlowCollector<Badge>) {
        // runCatching swallows any request failure into null, so a failed request does not throw;
        // it falls through to the one-time cache read instead.
        val body = runCatching {
            provider.request(
                method = "POST",
                path = endpoint,
                params = bodyWithRequiredParams,
                headers = additionalHeaders,
                useCache = useCache
            )
        }.getOrNull()

        if (useCache && body != null) {
            // Cache rows are keyed by endpoint, the params map's hashCode and the current event's
            // appEIDPID; duplicate consecutive rows are dropped, and the upstream work runs on the
            // IO dispatcher.
            val fetchBadge = DecodeFlow(
                TransformFlow(
                    provider.cacheDatabase.cacheDao()
                        .observe(endpoint, bodyWithRequiredParams.hashCode(), provider.currentEvent?.appEIDPID.orEmpty())
                        .distinctUntilChanged()
                ),
                BadgeTypeRef11()
            ).flowOn(provider.ioDispatcher())
            // emitAll keeps forwarding badges until the observed cache flow ends or collection is
            // cancelled.
            collector.emitAll(fetchBadge)
        } else {
            provider
                .cacheDatabase
                .cacheDao()
                .fetch(endpoint, bodyWithRequiredParams.hashCode(), provider.currentEvent?.appEIDPID.orEmpty())
                ?.let {
                    // This branch decodes with the constructor's typeRef; a malformed cached body
                    // makes readValue throw out of invoke.
                    EventRepository.objectMapper().readValue(it.body, typeRef).let { badge -> collector.emit(badge) }
                }
        }
    }
}
