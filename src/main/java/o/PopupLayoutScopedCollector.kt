/*
 * Casts each upstream value to FlowHolder and emits a popupLayoutContext pairing the outer
 * PopupLayoutRead's scope with that holder.
 */
package o

import kotlinx.coroutines.flow.FlowCollector

class PopupLayoutScopedCollector(private val collector: FlowCollector<Any?>, private val outer: PopupLayoutRead): FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        (value as FlowHolder<*>).also {
            collector.emit(
                popupLayoutContext(
                    outer.scope,
                    it,
                )
            )
        }
    }
}
