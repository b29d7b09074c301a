/*
 * Cold flow that turns cached responses into their body strings through UnsafeTransformCollector,
 * skipping null responses and bodies.
 */
package com.prirero.android.bottombar.data

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import common.CachedResponse

internal
class TransformFlow(
    private val unsafeTransform: Flow<CachedResponse?>
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        unsafeTransform.collect(UnsafeTransformCollector<Int>(collector))
    }
}
