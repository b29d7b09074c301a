/*
 * Wraps a flow of maps so that its collectors receive only non-empty maps.
 */
package o

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FilteredFlow(
    private val source: Flow<Map<*, *>>
) : Flow<Map<*, *>> {
    override suspend fun collect(collector: FlowCollector<Map<*, *>>) {
        source.collect(FilteringFlowCollector(collector))
    }
}
