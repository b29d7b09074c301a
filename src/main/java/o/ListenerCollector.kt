/*
 * Final collector: each id goes to whatever listener the tracker holds at that emit, or is
 * discarded if none.
 */
package o

import kotlinx.coroutines.flow.FlowCollector

class ListenerCollector(
    private val tracker: IdTracker
) : FlowCollector<TrackedId> {
    override suspend fun emit(value: TrackedId) {
        tracker.listener?.onId(value)
    }
}
