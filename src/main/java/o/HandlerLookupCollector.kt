package o

import app.SelectedFilters as ConfigOptions
import kotlinx.coroutines.flow.FlowCollector

class HandlerLookupCollector<T>(
    private val collector: FlowCollector<ConfigOptions>, private val key: String
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A missing key or null value emits empty options, never null.
        val handler = (value as Map<*, *>)[key] as ConfigOptions?
            ?: ConfigOptions(mapOf())
        collector.emit(handler)
    }
}
