/*
 * Emits one filters document for a query. The database's filter flow for the current event prefix
 * is deduplicated and run through the mapper with a Filter type reference on the IO dispatcher.
 * Only its first value, or null if the flow completes empty, goes to the collector.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.Filter
import o.StringFlowMapper
import core.EventRepository
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn

class SessionsNavLoadFlow(
    private val provider: EventRepository,
    private val query: String
) {
    suspend operator fun invoke(collector: FlowCollector<Filter?>) {
        // Until the current event is known the documents are looked up without an event prefix
        val eventPrefix = try { provider.event?.appEIDPID } catch (e: UninitializedPropertyAccessException) { null } ?: ""
        // The anonymous subclass lets Jackson keep the generic Filter? type at runtime.
        val reference = object : TypeReference<Filter?>() {}
        val source = provider.database.documents()
            .loadFilters(query, 0, eventPrefix)
            .distinctUntilChanged()
        val result = SessionsNavLoadMapper(
            StringFlowMapper(source),
            reference
        ).flowOn(provider.provideIoDispatcher)
            .firstOrNull()
        collector.emit(result)
    }
}
