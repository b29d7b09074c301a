/*
 * Presents a flow of JSON strings as a flow of decoded map lists; each collect call re-collects
 * the source through JsonDecodingCollector.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class JsonMapFlow(
  private val flow: Flow<String>,
  private val reference: TypeReference<List<Map<String, Any?>>>
) : Flow<List<Map<String, Any?>>> {
  override suspend fun collect(collector: FlowCollector<List<Map<String, Any?>>>) {
    flow.collect(JsonDecodingCollector(collector, reference))
  }
}
