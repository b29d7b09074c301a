/*
 * Forwards the JSON text of each cached response to a String collector, dropping nulls and entries
 * without JSON.
 */
package network

import common.CachedResponse
import kotlinx.coroutines.flow.FlowCollector

internal class ResourceConnectivityCollector(
  private val collector: FlowCollector<String>
) : FlowCollector<CachedResponse?> {
  override suspend fun emit(value: CachedResponse?) {
    val charSequence = value?.json ?: return
    collector.emit(charSequence)
  }
}
