/*
 * Turns each upstream JSON string into an object with the shared Jackson converter and the given
 * type reference, then emits it; parse errors propagate.
 */
package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference
import core.EventRepository
import kotlinx.coroutines.flow.FlowCollector

internal class ReloadParseCollector<T>(
    private val collector: FlowCollector<Any?>,
    private val typeRef: TypeReference<Any>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val json = value as String?
        val parsed: Any? = EventRepository.jacksonConverter.readValue(json, typeRef)
        collector.emit(parsed)
    }
}
