/*
 * Wraps a flow of cached responses so that collecting it yields only their non-null payload
 * strings, filtered one element at a time.
 */
package com.prirero.android.fragments

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import common.CachedResponse

internal class BlocksNavNonNullStrings(
  private val source: Flow<CachedResponse?>
) : Flow<String> {
  override suspend fun collect(collector: FlowCollector<String>) {
    source.collect(BlocksNavNonNullStringCollector(collector))
  }
}
