package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Every collect call collects the source again and wraps the collector anew.
 */
class JsonDecodingFlow(
    private val source: Flow<String>,
    private val typeRef: TypeReference<List<Map<String, Any?>>>,
) : Flow<List<Map<String, Any?>>> {

    override suspend fun collect(collector: FlowCollector<List<Map<String, Any?>>>) {
        source.collect(JsonDecodingCollector(collector, typeRef))
    }
}
