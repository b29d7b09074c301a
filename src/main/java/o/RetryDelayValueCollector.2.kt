/*
 * Forwards the json string of each non-null entry; null entries or a null json are skipped without
 * emitting.
 */
package o

import common.CachedResponse as StoredDocument
import kotlinx.coroutines.flow.FlowCollector

class RetryDelayValueCollector(
    private val collector: FlowCollector<String>
) : FlowCollector<StoredDocument?> {
    override suspend fun emit(value: StoredDocument?) {
        value?.json?.let { collector.emit(it) }
    }
}
