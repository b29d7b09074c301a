/*
 * Forwards each cached response's JSON downstream and drops null values; a value of any other type
 * fails the cast.
 */
package o

import common.CachedResponse
import kotlinx.coroutines.flow.FlowCollector

internal class StringExtractingCollector<T>(
    private val collector: FlowCollector<String>,
) : FlowCollector<T?> {

    override suspend fun emit(value: T?) {
        val v = (value as CachedResponse?)?.json
        if (v != null) {
            collector.emit(v)
        }
    }
}
