/*
 * Filters like StringWriteFlow but through StringWriteCollector, so only the non-null texts of
 * cached responses reach the collector.
 */
package o

import common.CachedResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StringWriteMapFlow(private val flow: Flow<CachedResponse?>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(StringWriteCollector(collector))
    }
}
