/*
 * Adapts a string flow into a flow of BlockInfo lists by routing each string through a reading
 * collector, so parsing happens lazily at collection time.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class BlocksNavTypedFlow(
  private val flow: Flow<String>,
  private val reference: TypeReference<List<BlockInfo<*, *>>>
) : Flow<List<BlockInfo<*, *>>> {
  override suspend fun collect(collector: FlowCollector<List<BlockInfo<*, *>>>) {
    flow.collect(BlocksNavReadingCollector(collector, reference))
  }
}
