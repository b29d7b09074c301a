package o

import common.CachedResponse
import kotlinx.coroutines.flow.FlowCollector

// Passes on only the items that carry text
class DelayWriteCollector(private val collector: FlowCollector<String>) : FlowCollector<CachedResponse?> {
    override suspend fun emit(value: CachedResponse?) {
        // Null holders and holders with null text are dropped, never emitted.
        value?.text?.let { collector.emit(it) }
    }
}
