/*
 * Presents a flow of cached responses as a flow of strings by wrapping each downstream collector
 * in LazyBlockCachedTextCollector; nothing runs until collected.
 */
package com.prirero.android.models.block

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import common.CachedResponse

class LazyBlockCachedTextFlow(
    private val upstream: Flow<CachedResponse?>
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(LazyBlockCachedTextCollector(collector))
    }
}
