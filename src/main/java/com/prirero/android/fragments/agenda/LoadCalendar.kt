/*
 * Builds a cold flow of CalendarInfo for one endpoint by first sending a POST through the
 * repository. It then either emits the stored response once or follows the stored row as it
 * changes. Stored rows are looked up by endpoint, the params map's hash and the current event id,
 * then pass through LoadWriteFlow and LoadDecodeFlow to become models.
 */
package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.agenda.CalendarInfo
import core.EventRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

fun loadCalendar(
    cache: Boolean,
    provider: EventRepository,
    endpoint: String,
    bodyWithRequiredParams: Map<String, Any?>,
    typeRef: TypeReference<CalendarInfo>,
    additionalHeaders: Map<String, String>,
): Flow<CalendarInfo> {
    return flow {
        val body = try {
            // Any thrown failure becomes null here, so the code falls through to reading the
            // stored copy.
            provider.request(method = "POST",
                path = endpoint,
                params = bodyWithRequiredParams,
                headers = additionalHeaders,
                useCache = cache)
        } catch (e: Throwable) {
            null
        }

        if (!cache || body == null) {
            // Without caching or a response body, read the stored response once
            val eventEidPid = try {
                // currentEvent may not be initialised yet, and the empty fallback keeps the lookup
                // running instead of throwing.
                provider.currentEvent.appEIDPID
            } catch (e: UninitializedPropertyAccessException) {
                ""
            }
            // When no row is stored, the flow ends without emitting anything.
            val cached = provider.store.cacheDao().fetch(endpoint, bodyWithRequiredParams.hashCode(), eventEidPid) ?: return@flow
            emit(EventRepository.mapper().readValue(cached.json, typeRef))
            return@flow
        }

        val eventEidPid = try {
            provider.currentEvent.appEIDPID
        } catch (e: UninitializedPropertyAccessException) {
            ""
        }
        val hash = bodyWithRequiredParams.hashCode()
        val dao = provider.store.cacheDao()
        // flowOn moves row observation and JSON decoding onto the IO dispatcher, and
        // distinctUntilChanged drops a row equal to the one before it.
        LoadDecodeFlow(LoadWriteFlow(dao.observe(endpoint, hash, eventEidPid).distinctUntilChanged()), LoadTypeReference11())
            .flowOn(provider.ioDispatcher())
            .let { emitAll(it) }
    }
}
