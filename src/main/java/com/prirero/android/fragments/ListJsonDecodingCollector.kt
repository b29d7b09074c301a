package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference

import kotlinx.coroutines.flow.FlowCollector

import com.prirero.android.utils.ObjectMapperFactory

/** Parses each JSON string into a list of maps and passes it on. */
class ListJsonDecodingCollector(
    private val collector: FlowCollector<List<Map<String, Any?>>>,
    private val reference: TypeReference<List<Map<String, Any?>>>,
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        // Malformed JSON or a mismatched shape throws here and ends collection; nothing is
        // emitted.
        val decodedValue = ObjectMapperFactory.mapper().readValue(value, reference)
        collector.emit(decodedValue)
    }
}
