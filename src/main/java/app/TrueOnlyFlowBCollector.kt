/*
 * Wraps a downstream collector and forwards only true values, dropping every false emission.
 */
package app

import kotlinx.coroutines.flow.FlowCollector

class TrueOnlyFlowBCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        if (value) {
            collector.emit(value)
        }
    }

}
