/*
 * Passes only the non-null payloads of cached responses downstream, silently dropping null
 * responses and null payloads.
 */
package com.prirero.android.fragments

import kotlinx.coroutines.flow.FlowCollector
import common.CachedResponse

internal class BlocksNavNonNullStringCollector(
  private val collector: FlowCollector<String>
) : FlowCollector<CachedResponse?> {
  override suspend fun emit(value: CachedResponse?) {
    value?.payload?.let { payload ->
      collector.emit(payload)
    }
  }
}
