package o

import common.CachedResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * Unwraps CachedResponse values into their raw JSON strings for downstream parsing.
 */
public class RecordJsonCollector<T>(
    private val collector: FlowCollector<String>,
) : FlowCollector<CachedResponse?> {

    // Only records that carry JSON content are passed on
    override suspend fun emit(value: CachedResponse?) {
        value?.json?.let {
            collector.emit(it)
        }
    }
}
