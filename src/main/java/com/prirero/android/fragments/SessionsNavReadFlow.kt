/*
 * Presents a flow of JSON strings as a flow of lists of maps. Each collect subscribes to the
 * source and parses every string through SessionsNavReadCollector using the given type reference.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SessionsNavReadFlow(
    private val source: Flow<String>,
    private val reference: TypeReference<List<Map<String, Any?>>>
) : Flow<List<Map<String, Any?>>> {
    override suspend fun collect(collector: FlowCollector<List<Map<String, Any?>>>) {
        source.collect(SessionsNavReadCollector(collector, reference))
    }

}
