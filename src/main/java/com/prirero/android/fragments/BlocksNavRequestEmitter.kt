package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import core.EventRepository as ApiClient

internal suspend fun FlowCollector<Any?>.emitRequestResult(
  provider: ApiClient,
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
  // Throws if the response is not a String; request errors reach the collector.
  val value = ApiClient.mapper().readValue(response as String, reference)
  emit(value)
}
