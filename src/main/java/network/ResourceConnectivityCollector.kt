package network

import common.CachedResponse as retryWithDelay
import kotlinx.coroutines.flow.FlowCollector

internal class ResourceConnectivityCollector(
  private val collector: FlowCollector<String>
) : FlowCollector<retryWithDelay?> {
  /**
   * Null entries and entries without JSON are skipped, so only strings go downstream.
   */
  override suspend fun emit(value: retryWithDelay?) {
    val charSequence = value?.json ?: return
    collector.emit(charSequence)
  }
}
