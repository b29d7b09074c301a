package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LoadedSessionsMapFlow(private val flow: Flow<*>, private val reference: TypeReference<*>) :
    kotlinx.coroutines.flow.Flow<List<Map<String, Any>>> {

    override suspend fun collect(collector: FlowCollector<List<Map<String, Any>>>) {
        flow.collect(LoadedSessionsMapCollector<List<Map<String, Any>>>(collector, reference))
    }
}
