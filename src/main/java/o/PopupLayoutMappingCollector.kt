/*
 * Turns each upstream popupLayoutContext into a FlowHolder of its cache flow and parent handler,
 * emitted downstream.
 */
package o

import kotlinx.coroutines.flow.FlowCollector

class PopupLayoutMappingCollector(
    private val collector: FlowCollector<Any?>,
    private val outer: PopupLayoutFlow,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        (value as popupLayoutContext<*>).also {
            collector.emit(
                FlowHolder(
                    it.cache.flow,
                    it.parent.handler
                )
            )
        }
    }
}
