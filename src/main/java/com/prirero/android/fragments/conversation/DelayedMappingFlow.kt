/*
 * Flow adapter that turns nullable JSON strings into lists of maps by collecting upstream through
 * a DelayedParsingCollector wrapping the downstream collector.
 */
package com.prirero.android.fragments.conversation

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DelayedMappingFlow(
    private val flow: Flow<String?>,
    private val reference: TypeReference<List<Map<String, Any?>>>
) : Flow<List<Map<String, Any?>>> {

    override suspend fun collect(collector: FlowCollector<List<Map<String, Any?>>>) {
        flow.collect(DelayedParsingCollector(collector, reference))
    }
    
}
