/*
 * Presents a snapshot flow as a TrackedId flow; each collect starts a fresh collection of the
 * upstream flow through DistinctIdCollector.
 */
package o

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IdFlow(
    private val flow: Flow<Snapshot>,
    private val tracker: IdTracker
) : Flow<TrackedId> {
    override suspend fun collect(collector: FlowCollector<TrackedId>) {
        flow.collect(DistinctIdCollector(collector, tracker))
    }
}
