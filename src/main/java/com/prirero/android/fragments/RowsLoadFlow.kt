/*
 * Maps each JSON string from an upstream flow to a row list, using the shared Jackson mapper and
 * the given type reference.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import com.prirero.android.utils.ObjectMapperFactory

/** Parses every JSON string of [source] into a list of rows. */
internal class RowsLoadFlow(
        private val source: Flow<String>,
        private val reference: TypeReference<List<Map<String, Any>>>
) : Flow<List<Map<String, Any>>?> {

    override suspend fun collect(collector: FlowCollector<List<Map<String, Any>>?>) {
        // Parsing happens inside collect, so a malformed string throws out of collection and ends
        // the flow.
        source.collect { webResource ->
            collector.emit(ObjectMapperFactory.mapper().readValue(webResource, reference))
        }
    }
}
