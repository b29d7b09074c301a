/*
 * Parses each incoming string with the shared mapper into type T and forwards it; a parse
 * exception propagates and ends collection.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import core.EventRepository

internal class BlocksNavReadingCollector<T>(
  private val collector: FlowCollector<T>,
  private val reference: TypeReference<T>
) : FlowCollector<String> {
  override suspend fun emit(value: String) {
    val typed = EventRepository.mapper().readValue(value, reference)
    collector.emit(typed)
  }
}
