package o

import common.CachedResponse
import kotlinx.coroutines.flow.FlowCollector

// Passes on only the items that carry text
class StringWriteCollector(private val collector: FlowCollector<String>) : FlowCollector<CachedResponse?> {
    override suspend fun emit(value: CachedResponse?) {
        // Null holders and null text are skipped; downstream only sees strings.
        value?.text?.let { collector.emit(it) }
    }
}
