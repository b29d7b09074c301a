/*
 * Emits one parsed snapshot of the cached rows for an endpoint and the current event id into this
 * collector, or null when the cache flow ends without a value.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import core.EventRepository
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn

suspend fun FlowCollector<Any?>.emitFirstEid(
    provider: EventRepository, endPoint: String
) {
    // The event is a lateinit property; while it is not set the event id stays empty
    val eventId = try {
        provider.event.appEIDPID
    } catch (e: UninitializedPropertyAccessException) {
        ""
    }
    emit(
        ParsedFlow(
            StringFlow(
                provider.database.cacheDao()
                    .observe(
                        endPoint, 0, eventId
                    )
                    .distinctUntilChanged()
            ), object : TypeReference<List<Map<String, Any?>>>() {}
        ).flowOn(provider.dispatcher).firstOrNull()
    )
}
