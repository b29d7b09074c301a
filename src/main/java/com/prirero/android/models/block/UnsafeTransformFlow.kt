/*
 * Maps a flow of nullable cache rows to their JSON text by collecting through
 * UnsafeTransformCollector.
 */
package com.prirero.android.models.block

import common.CachedResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class UnsafeTransformFlow(
    private val source: Flow<CachedResponse?>,
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) = source.collect(UnsafeTransformCollector(collector))
}
