package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A `Flow<Any?>` that collects the upstream JSON strings and emits them parsed with [typeRef].
 */
class LazyBlockFlow(
    private val source: Flow<String>,
    private val typeRef: TypeReference<Any>
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Cold: each collect re-collects the source and parses every string again.
        source.collect(LazyBlockCollector(collector, typeRef))
    }
}
