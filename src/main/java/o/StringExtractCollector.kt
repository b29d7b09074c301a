package o

import common.CachedResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * Values must be CachedResponse or null, otherwise the cast throws.
 */
class StringExtractCollector<T>(
    private val collector: FlowCollector<String?>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        (value as CachedResponse?)?.content?.let {
            collector.emit(it)
        }
    }
}
