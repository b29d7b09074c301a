/*
 * Flow that collects an upstream of JSON strings through ReloadParseCollector, so downstream
 * collectors receive the parsed objects in upstream order.
 */
package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class ReloadParseFlow(
    private val upstream: Flow<String>,
    private val typeRef: TypeReference<Any>
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(ReloadParseCollector(collector, typeRef))
    }
}
