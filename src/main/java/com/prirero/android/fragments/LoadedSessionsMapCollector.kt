package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import core.EventRepository

class LoadedSessionsMapCollector<T>(
    private val collector: FlowCollector<T>,
    private val reference: TypeReference<*>
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        @Suppress("UNCHECKED_CAST")
        val elements: T = EventRepository.objectMapper()
            .readValue(value as String?, reference) as T
        collector.emit(elements)
    }
}
