package o

import common.CachedResponse as TextHolder
import kotlinx.coroutines.flow.FlowCollector

// Passes on only the items that carry text
class StringWriteCollector(private val collector: FlowCollector<String>) : FlowCollector<TextHolder?> {
    override suspend fun emit(value: TextHolder?) {
        // Null holders and null text are skipped; downstream only sees strings.
        value?.text?.let { collector.emit(it) }
    }
}
