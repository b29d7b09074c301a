/*
 * Sends a POST, then emits cached responses for it. When caching is on and the POST returns a
 * value, the cache entry is observed and emitted parsed on each change; otherwise one cached
 * entry, if present, is emitted.
 */
package network

import core.EventRepository
import com.fasterxml.jackson.core.type.TypeReference

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull

suspend fun <T : Any> FlowCollector<T>.emitPostOrCached(
  useCache: Boolean,
  provider: EventRepository,
  rest: String,
  headers: Map<String, String>,
  typeRef: TypeReference<T>,
  params: Map<String, String>
) {
  // Failures are caught, so a failing POST falls through to the one-shot cache read.
  val response = runCatching { provider.request("POST", rest, params = params, headers = headers, useCache = useCache) }

  val result = response.getOrNull()
  val hasValue = result != null
  val hasNewEidPid = useCache

  if (hasNewEidPid && hasValue) {
    val eidPid = if (provider.hasEvent()) provider.event.appEIDPID else ""
    val reference = typeRef

    // Keep emitting the cached response, parsed, whenever it changes
    emitAll(
      provider.repository.cacheDao().observe(rest, headers.hashCode(), eidPid)
        .distinctUntilChanged()
        .mapNotNull { it?.json }
        .map { EventRepository.objectMapper().readValue(it, reference) }
        .flowOn(provider.context)
    )
    // Returning skips the one-shot read once the observed flow completes.
    return
  }
  // Otherwise emit the cached response once, if there is one
  val eidPid = if (provider.hasEvent()) provider.event.appEIDPID else ""
  // With no cached entry nothing is emitted, even after a successful POST.
  val value = provider.repository.cacheDao()
    .fetch(rest, headers.hashCode(), eidPid)
    ?: return

  emit(EventRepository
    .objectMapper().readValue(value.json, typeRef)
  )
}
