/*
 * Forwarding collector that hands only true values to the wrapped collector; false values are
 * discarded.
 */
package app

import kotlinx.coroutines.flow.FlowCollector

class TrueOnlyFlowCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        if (value) {
            collector.emit(value)
        }
    }

}
