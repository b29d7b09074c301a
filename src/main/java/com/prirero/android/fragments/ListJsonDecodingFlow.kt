/*
 * Adapts a flow of JSON strings into a flow of lists of maps; each upstream string is decoded by
 * ListJsonDecodingCollector, and decoding errors propagate out of collect.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ListJsonDecodingFlow(
    private val source: Flow<String>,
    private val reference: TypeReference<List<Map<String, Any?>>>,
) : Flow<List<Map<String, Any?>>> {

    override suspend fun collect(collector: FlowCollector<List<Map<String, Any?>>>) {
        source.collect(ListJsonDecodingCollector(collector, reference))
    }
}
