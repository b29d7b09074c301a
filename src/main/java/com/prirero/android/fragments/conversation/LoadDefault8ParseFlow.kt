/*
 * Adapts a flow of JSON strings into a flow of lists of string-keyed maps, parsing each string
 * with the given reference.
 */
package com.prirero.android.fragments.conversation

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LoadDefault8ParseFlow(
    private val flow: Flow<String>,
    private val reference: TypeReference<List<Map<String, Any?>>>
) : Flow<List<Map<String, Any?>>> {
    override suspend fun collect(collector: FlowCollector<List<Map<String, Any?>>>) {
        flow.collect(LoadDefault8ParseCollector(collector, reference))
    }
}
