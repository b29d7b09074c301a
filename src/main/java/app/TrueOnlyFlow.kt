package app

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on only the `true` values of the upstream flow.
 */
class TrueOnlyFlow(private val upstream: Flow<Boolean>) : Flow<Boolean> {

    /**
     * Each collect starts a fresh upstream collection; false values are dropped, not buffered.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(
            TrueOnlyFlowCollector(collector)
        )
    }

}
