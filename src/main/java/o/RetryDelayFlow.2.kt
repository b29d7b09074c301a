/*
 * Maps a flow of nullable stored entries to their JSON strings, dropping null entries and entries
 * without JSON.
 */
package o

import common.CachedResponse as StoredDocument
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RetryDelayFlow(
    private val source: Flow<StoredDocument?>
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(RetryDelayValueCollector(collector))
    }
}
