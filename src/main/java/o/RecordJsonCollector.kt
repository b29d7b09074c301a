package o

import common.CachedResponse as DocumentRecord
import kotlinx.coroutines.flow.FlowCollector

/**
 * Unwraps DocumentRecord values into their raw JSON strings for downstream parsing.
 */
public class RecordJsonCollector<T>(
    private val collector: FlowCollector<String>,
) : FlowCollector<DocumentRecord?> {

    // Only records that carry JSON content are passed on
    override suspend fun emit(value: DocumentRecord?) {
        value?.json?.let {
            collector.emit(it)
        }
    }
}
