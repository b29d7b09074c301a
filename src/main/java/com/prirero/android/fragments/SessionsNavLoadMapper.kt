package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.Filter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import o.JsonReadCollector

/** The stored JSON texts of [source], each read as a [Filter] with [reference]. */
class SessionsNavLoadMapper(private val source: Flow<String>, private val reference: TypeReference<Filter?>) : Flow<Filter?> {

    override suspend fun collect(collector: FlowCollector<Filter?>) {
        source.collect(JsonReadCollector(collector, reference))
    }
}
