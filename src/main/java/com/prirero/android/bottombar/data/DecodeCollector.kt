/*
 * Parses each JSON string into a Badge with the repository's shared mapper and forwards it
 * downstream; a parse error ends collection with an exception.
 */
package com.prirero.android.bottombar.data

import com.fasterxml.jackson.core.type.TypeReference

import kotlinx.coroutines.flow.FlowCollector

import core.EventRepository

internal class DecodeCollector<T>(
    private val unsafeFlow: FlowCollector<Badge>,
    private val typeRef: TypeReference<Badge>
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        unsafeFlow.emit(
            EventRepository.objectMapper().readValue(value, typeRef)
        )
    }
}
