/*
 * Parses each incoming JSON string into a list of maps using the supplied type reference and
 * forwards the result downstream.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import com.prirero.android.utils.ObjectMapperFactory

class MapListDecodingCollector(
  private val collector: FlowCollector<List<Map<String, Any?>>>,
  private val reference: TypeReference<List<Map<String, Any?>>>
) : FlowCollector<String> {
  override suspend fun emit(value: String) {
    // A parse error propagates out of emit, so nothing is emitted for that string.
    val obj = ObjectMapperFactory.objectMapper().readValue(value, reference)
    collector.emit(obj)
  }
}
