/*
 * Forwards the value of each CachedResponse downstream; null responses and null values are
 * skipped.
 */
package o

import kotlinx.coroutines.flow.FlowCollector
import common.CachedResponse

class StringCollector<T>(private val collector: FlowCollector<String>) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        (value as CachedResponse?)?.value?.let {
            collector.emit(it)
        }
    }
}
