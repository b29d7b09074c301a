/*
 * Sends a GET and emits the response converted to T by the shared object mapper.
 */
package network

import core.EventRepository
import com.fasterxml.jackson.core.type.TypeReference

import kotlinx.coroutines.flow.FlowCollector

/**
 * Request or conversion failures propagate uncaught, and nothing is emitted then.
 */
suspend inline fun <reified T : Any> EventRepository.emitConvertedGet(
  collector: FlowCollector<T>,
  uri: String,
  params: Map<String, String>,
  useCache: Boolean,
  typeRef: TypeReference<T>
) = collector.emit(EventRepository
  .objectMapper().convertValue(
    request("GET", uri, params = params, useCache = useCache),
  typeRef
  ))
