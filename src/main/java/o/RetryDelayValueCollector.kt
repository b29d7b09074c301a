/*
 * Takes the json field from each CachedResponse value and forwards it only when it is non-null.
 */
package o

import common.CachedResponse
import kotlinx.coroutines.flow.FlowCollector

class RetryDelayValueCollector<T>(
    private val collector: FlowCollector<String>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
       val entry = value as CachedResponse?
       val json: String? = entry?.json
       // A null entry or null json emits nothing, so downstream can see fewer items than upstream.
       if (json != null) {
           collector.emit(json)
       }
    }

}
