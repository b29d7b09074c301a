/*
 * Looks up cached rows for url under the current event's appEIDPID, then parses the first non-null
 * payload as a BlockInfo list on the provider's dispatcher and emits it.
 */
package com.prirero.android.fragments

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import core.EventRepository

internal suspend fun FlowCollector<Any?>.emitBlocks(
  provider: EventRepository,
  url: String
) {
  val event = provider.prireRoEvent
  val appEid = if (event != null) event.appEIDPID else ""
  val reference = BlocksNavTypeReference()
  val rows = provider.repository.cacheDao()
      .observe(url, 0, appEid)
      .distinctUntilChanged()
  val value = BlocksNavTypedFlow(BlocksNavNonNullStrings(rows), reference)
      .flowOn(provider.dispatcher)
      .firstOrNull()
  emit(value)
}
