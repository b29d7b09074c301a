package app

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on only the `true` values of the upstream flow.
 */
class TrueOnlyFlowB(private val upstream: Flow<Boolean>) : Flow<Boolean> {

    /**
     * Each collect subscribes upstream anew; an all-false upstream completes without emitting.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(
            TrueOnlyFlowBCollector(collector)
        )
    }

}
