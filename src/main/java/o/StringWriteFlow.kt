/*
 * Maps cached responses to their text through DelayWriteCollector, so null responses and null
 * texts are skipped.
 */
package o

import common.CachedResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StringWriteFlow(private val flow: Flow<CachedResponse?>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(DelayWriteCollector(collector))
    }
}
