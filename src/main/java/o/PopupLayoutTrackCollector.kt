/*
 * Passes PAGED_DATA_FLOW to the tracker's IconCompatParcelizer method, doing nothing when no
 * tracker is given.
 */
package o

import androidx.paging.ActiveFlowTracker

import kotlinx.coroutines.flow.FlowCollector

suspend fun popupLayoutTrackCollector(
    collector: FlowCollector<Any?>,
    activeFlowTracker: ActiveFlowTracker?
) {
    activeFlowTracker?.IconCompatParcelizer(
        ActiveFlowTracker.FlowType.PAGED_DATA_FLOW
    )
}
