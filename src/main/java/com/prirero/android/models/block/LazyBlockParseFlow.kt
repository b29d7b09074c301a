/*
 * Parses every upstream string into T on collection, so
 * LazyBlockParseFlow(LazyBlockCachedTextFlow(responses), ref) yields parsed values from cached
 * responses.
 */
package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LazyBlockParseFlow<T>(
    private val upstream: Flow<String>,
    private val typeRef: TypeReference<T>
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        upstream.collect(LazyBlockParseCollector(collector, typeRef))
    }
}
