/*
 * Forwards each snapshot's first TrackedId to the wrapped collector and drops snapshots that
 * contain none.
 */
package o

import kotlinx.coroutines.flow.FlowCollector

class DistinctIdCollector(
    private val collector: FlowCollector<TrackedId>,
    private val tracker: IdTracker
) : FlowCollector<Snapshot> {
    override suspend fun emit(value: Snapshot) {
        IdTracker.findId(value)?.let { collector.emit(it) }
    }
}
