/*
 * Cold flow that decodes each upstream value into a nullable list of blocks. Each collect wraps
 * the downstream collector in a JsonReadCollector, which is given the type reference.
 */
package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import o.JsonReadCollector as SliderLoadCollector

internal class TypedLoadFlow(private val upstream: Flow<Any?>, private val typeRef: TypeReference<List<BlockInfo<*, *>>?>) : Flow<List<BlockInfo<*, *>>?> {

    override suspend fun collect(downstream: FlowCollector<List<BlockInfo<*, *>>?>) {
        // No work happens until collect; every collector starts its own upstream collection.
        upstream.collect(SliderLoadCollector(downstream, typeRef))
    }
}
