package o

import kotlinx.coroutines.flow.FlowCollector

/**
 * Unwraps DocumentRecord values into their raw JSON strings for downstream parsing.
 */
public class RetryDelayValueCollector<T>(
    private val collector: FlowCollector<String>,
) : FlowCollector<DocumentRecord?> {

    // Only records that carry JSON content are passed on
    override suspend fun emit(value: DocumentRecord?) {
        value?.json?.let {
            collector.emit(it)
        }
    }
}
