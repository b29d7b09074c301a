/*
 * Reads the cached documents for a key and the current event once, keeps only their JSON text,
 * decodes it into a list of maps on the repository's dispatcher and emits that single result.
 */
package com.prirero.android.fragments

import core.EventRepository
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn

class EventLoadAction(private val provider: EventRepository, private val key: String) {
   suspend fun collectFirst(collector: FlowCollector<Any?>) {
       // Until the event has been set, documents are looked up with an empty event id.
       val eventId = try {
           provider.event.appEIDPID
       } catch (e: UninitializedPropertyAccessException) {
           ""
       }
       val typeReference = MapListTypeReference()
       val documents = provider.database.cacheDao()
           .observe(key, 0, eventId)
           .distinctUntilChanged()
       val value = JsonDecodingFlow(WriteValueFlow(documents), typeReference)
           .flowOn(provider.dispatcher)
           .firstOrNull()
       collector.emit(value)
   }
}
