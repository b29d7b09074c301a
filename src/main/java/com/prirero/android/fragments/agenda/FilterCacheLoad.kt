/*
 * Builds a cold flow of filter categories. It first POSTs to the endpoint, then reads the result
 * from the cache table, keyed by endpoint, params hash and current event id. When caching is on
 * and the request returned a value, it streams the cache. Otherwise it does one lookup.
 */
package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapNotNull
import core.EventRepository

internal fun EventRepository.filterCacheLoad(cache: Boolean, endpoint: String, params: Map<*, *>,
                                        typeRef: TypeReference<List<FilterCategory>>,
                                        headers: Map<String, String>): Flow<List<FilterCategory>> {
    return flow {
        // fetch new information
        val jsonString = try {
            // Only whether this is null matters below. Any Throwable becomes null, which sends
            // control to the single-lookup branch.
            request("POST", endpoint, params, headers = headers, useCache = cache)
        } catch (e: Throwable) {
            // Consume the exception.
            null
        }


        if (cache && jsonString != null) {
            // An event that was never set counts as an empty id.
            val eidpid = try {
                currentEvent.appEIDPID
            } catch (e: UninitializedPropertyAccessException) {
                ""
            }

            // Emits each distinct non-null cached JSON until the collector stops. Decoding and
            // everything upstream of it run on the repository dispatcher.
            emitAll(database.cacheDao()
                    .observe(endpoint, params.hashCode(), eidpid)
                    .distinctUntilChanged()
                    .mapNotNull { it?.json }
                    .let { DecodingFlow(it, FilterCategoriesRef()) }
                    .flowOn(dispatcher))
        } else {
            val eidpid = try {
                currentEvent.appEIDPID
            } catch (e: UninitializedPropertyAccessException) {
                ""
            }

            // When no row matches, nothing is emitted and the flow completes empty.
            database.cacheDao().fetch(endpoint, params.hashCode(), eidpid)?.let { apiData ->
                val filterItems: List<FilterCategory> = EventRepository.mapper().readValue(apiData.json, typeRef)
                emit(filterItems)
            }
        }
    }
}
