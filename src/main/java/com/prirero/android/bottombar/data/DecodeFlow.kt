/*
 * Cold flow that decodes each string from the wrapped flow into a Badge through DecodeCollector;
 * every collect call collects the source again.
 */
package com.prirero.android.bottombar.data

import com.fasterxml.jackson.core.type.TypeReference

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal
class DecodeFlow(
    private val unsafeTransform: Flow<String>,
    private val typeRef: TypeReference<Badge>
) : Flow<Badge> {

    override suspend fun collect(collector: FlowCollector<Badge>) {
        unsafeTransform.collect(DecodeCollector<Int>(collector, typeRef))
    }
}
