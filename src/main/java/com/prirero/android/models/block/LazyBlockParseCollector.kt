/*
 * Parses each JSON string into T with the shared Jackson mapper and given TypeReference, then
 * emits it; malformed JSON makes readValue throw, ending the collection.
 */
package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference

import kotlinx.coroutines.flow.FlowCollector

import com.prirero.android.utils.ObjectMapperFactory

class LazyBlockParseCollector<T>(
    private val collector: FlowCollector<T>,
    private val typeRef: TypeReference<T>
) : FlowCollector<String> {
    override suspend fun emit(json: String) {
        val value = ObjectMapperFactory.mapper().readValue(json, typeRef)
        collector.emit(value)
    }
}
