/*
 * Passes on the body of each cached response, and skips any response or body that is null.
 */
package o

import common.CachedResponse
import kotlinx.coroutines.flow.FlowCollector

class NonNullStringCollector<T>(private val downstream: FlowCollector<String>) : FlowCollector<CachedResponse?> {

    override suspend fun emit(value: CachedResponse?) {
        value?.body?.let { downstream.emit(it) }
    }
}
