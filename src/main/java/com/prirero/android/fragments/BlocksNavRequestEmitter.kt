/*
 * Sends a GET for url with params, with flag choosing whether the cache is used, then parses and
 * emits the reply.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import core.EventRepository

internal suspend fun FlowCollector<Any?>.emitRequestResult(
  provider: EventRepository,
  url: String,
  params: Map<*, *>,
  flag: Boolean,
  reference: TypeReference<*>
) {
  val response = provider.request(
      method = "GET",
      path = url,
      params = params,
      useCache = flag
  )
  // The reply must be a String, or the cast throws.
  val value = EventRepository.mapper().readValue(response as String, reference)
  emit(value)
}
