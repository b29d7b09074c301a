/*
 * Turns a flow of JSON strings into a flow of lists of maps, decoding lazily per collection.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ParsedFlow(
    private val source: Flow<Any?>,
    private val reference: TypeReference<List<Map<String, Any?>>>
) : Flow<List<Map<String, Any?>>> {

    override suspend fun collect(collector: FlowCollector<List<Map<String, Any?>>>) {
        // Each collect call builds a new ParsingCollector around the downstream collector, so
        // every item is decoded with the given type.
        source.collect(ParsingCollector(collector, reference))
    }

}
