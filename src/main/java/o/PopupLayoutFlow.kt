/*
 * Wraps a flow so every collection routes upstream values through a PopupLayoutMappingCollector
 * bound to this wrapper.
 */
package o

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PopupLayoutFlow(private val flow: Flow<Any?>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        flow.collect(
            PopupLayoutMappingCollector(collector, this)
        )
    }
}
