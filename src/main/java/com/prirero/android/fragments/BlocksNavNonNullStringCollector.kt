package com.prirero.android.fragments

import kotlinx.coroutines.flow.FlowCollector
import common.CachedResponse as BlockCacheEntry

internal class BlocksNavNonNullStringCollector(
  private val collector: FlowCollector<String>
) : FlowCollector<BlockCacheEntry?> {
  override suspend fun emit(value: BlockCacheEntry?) {
    // Null entries and entries without a payload are dropped, not forwarded.
    value?.payload?.let { payload ->
      collector.emit(payload)
    }
  }
}
