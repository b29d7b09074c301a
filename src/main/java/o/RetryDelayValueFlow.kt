/*
 * Adapts a flow of nullable CachedResponse into a String flow by collecting it through
 * RecordJsonCollector.
 */
package o

import common.CachedResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class RetryDelayValueFlow(
    private val flow: Flow<CachedResponse?>,
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(RecordJsonCollector<String>(collector))
    }
}
