package o

import common.CachedResponse as StoredDocument
import kotlinx.coroutines.flow.FlowCollector

/**
 * Values must be StoredDocument or null, otherwise the cast throws.
 */
class StringExtractCollector<T>(
    private val collector: FlowCollector<String?>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        (value as StoredDocument?)?.content?.let {
            collector.emit(it)
        }
    }
}
