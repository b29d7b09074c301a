/*
 * For each emitted map, forwards its SelectedFilters entry under key, or empty filters when that
 * entry is missing or null.
 */
package o

import app.SelectedFilters
import kotlinx.coroutines.flow.FlowCollector

class HandlerLookupCollector<T>(
    private val collector: FlowCollector<SelectedFilters>, private val key: String
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val handler = (value as Map<*, *>)[key] as SelectedFilters?
            ?: SelectedFilters(mapOf())
        collector.emit(handler)
    }
}
