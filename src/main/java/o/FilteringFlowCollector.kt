/*
 * Relays maps from an upstream flow to the wrapped collector, casting each to T without a runtime
 * check.
 */
package o

import kotlinx.coroutines.flow.FlowCollector

internal class FilteringFlowCollector<T>(private val collector: FlowCollector<T>) :
    FlowCollector<Map<*, *>> {
    override suspend fun emit(value: Map<*, *>) {
        // Empty maps are dropped
        if (value.isNotEmpty()) {
            collector.emit(value as T)
        }
    }
}
