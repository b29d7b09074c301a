package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference
import core.EventRepository
import kotlinx.coroutines.flow.FlowCollector

/**
 * Parses each JSON string with [typeRef] and passes the result to [collector].
 */
class LazyBlockCollector(
    private val collector: FlowCollector<Any?>,
    private val typeRef: TypeReference<Any>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // A parse failure throws out of emit and ends the upstream collection.
        val parsed = EventRepository.mapper().readValue(value, typeRef)
        collector.emit(parsed)
    }
}
