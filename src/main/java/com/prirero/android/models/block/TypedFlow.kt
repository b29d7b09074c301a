/*
 * Exposes a flow of JSON strings as block lists. Each collect wraps the downstream collector in a
 * TypedCollector, so parsing happens per emitted string.
 */
package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class TypedFlow(
    private val source: Flow<String>,
    private val typeRef: TypeReference<List<BlockInfo<*, *>>>,
) : Flow<List<BlockInfo<*, *>>> {
    override suspend fun collect(collector: FlowCollector<List<BlockInfo<*, *>>>) = source.collect(TypedCollector(collector, typeRef))
}
