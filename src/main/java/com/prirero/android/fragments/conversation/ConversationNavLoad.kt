/*
 * Loads conversation navigation data by POSTing the body, then emitting cached results keyed by
 * path, body hash and event id. When the safety flag is set and the request returned a string, it
 * streams each distinct cache change through value and mapping wrappers on the repository
 * dispatcher. Otherwise it emits one parsed cached snapshot, if any.
 */
package com.prirero.android.fragments.conversation

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn
import core.EventRepository

suspend fun FlowCollector<Any?>.loadConversationNav(
    isSafetyCheck: Boolean,
    userInfoProvider: EventRepository,
    path: String,
    body: Map<String, Any?>,
    mapType: TypeReference<List<Map<String, Any?>>>,
    params: Map<String, String?>
) {
    // Any request failure is swallowed and treated as a missing response, which routes control to
    // the one-shot cache branch.
    val initialResponse = try {
        userInfoProvider.request("POST", path, body, params, isSafetyCheck) as? String
    } catch (e: Throwable) {
        null
    }
    
    if (isSafetyCheck && initialResponse != null) {
        // currentEvent is lateinit; fall back to an empty id until it is set
        val eventPID = try {
            userInfoProvider.currentEvent.appEIDPID
        } catch (e: UninitializedPropertyAccessException) {
            ""
        }
        // Equal maps share a hashCode regardless of entry order, so bodies with the same entries
        // hit the same cache row.
        val bodyHash = body.hashCode()
        
        emitAll(
            userInfoProvider.repository.cacheDao()
                .observe(path, bodyHash, eventPID)
                .distinctUntilChanged()
                .let { DelayedValueFlow(it) }
                .let { DelayedMappingFlow(it, DelayedMapListTypeReference()) }
                .flowOn(userInfoProvider.dispatcher)
        )
    } else {
        val eventPID = try {
            userInfoProvider.currentEvent.appEIDPID
        } catch (e: UninitializedPropertyAccessException) {
            ""
        }
        val cachedResponse = userInfoProvider.repository.cacheDao().fetch(path, body.hashCode(), eventPID)
        // A cache miss emits nothing.
        if (cachedResponse != null) {
             val mapped = EventRepository.mapper().readValue(cachedResponse.body, mapType)
             emit(mapped)
        }
    }
}
