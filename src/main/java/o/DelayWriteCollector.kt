package o

import common.CachedResponse as TextHolder
import kotlinx.coroutines.flow.FlowCollector

// Passes on only the items that carry text
class DelayWriteCollector(private val collector: FlowCollector<String>) : FlowCollector<TextHolder?> {
    override suspend fun emit(value: TextHolder?) {
        // Null holders and holders with null text are dropped, never emitted.
        value?.text?.let { collector.emit(it) }
    }
}
