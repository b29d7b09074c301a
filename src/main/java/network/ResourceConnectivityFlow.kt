/*
 * Turns a flow of cached responses into a flow of JSON strings; every collect re-collects the
 * source through ResourceConnectivityCollector.
 */
package network

import common.CachedResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@Suppress("EXPERIMENTAL_API_USAGE")
public class ResourceConnectivityFlow(
  private val source: Flow<CachedResponse?>
) : Flow<String> {
  override suspend fun collect(collector: FlowCollector<String>) {
    // Emits the cached JSON of each non-null entry
    source.collect(ResourceConnectivityCollector(collector))
  }
}
