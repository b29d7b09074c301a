/*
 * Parses each JSON string it receives into a list of maps using the given type reference, then
 * emits that list downstream.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import com.prirero.android.utils.ObjectMapperFactory

class JsonDecodingCollector(
  private val collector: FlowCollector<List<Map<String, Any?>>>,
  private val reference: TypeReference<List<Map<String, Any?>>>
) : FlowCollector<String> {
  override suspend fun emit(value: String) {
    // Malformed JSON throws here, before anything is emitted.
    val obj = ObjectMapperFactory.objectMapper().readValue(value, reference)
    collector.emit(obj)
  }
}
