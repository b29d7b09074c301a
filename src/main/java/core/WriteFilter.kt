package core

import common.CachedResponse
import kotlinx.coroutines.flow.FlowCollector

// Passes on the JSON of each entry, skipping entries that have none.
internal class WriteFilter(private val collector: FlowCollector<String>) : FlowCollector<CachedResponse?> {
    override suspend fun emit(value: CachedResponse?) {
        // Null entries and entries with null json are both dropped without emitting.
        val json = value?.json
        if (json != null) {
            collector.emit(json)
        }
    }
}
