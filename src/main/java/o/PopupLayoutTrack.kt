/*
 * Passes PAGED_DATA_FLOW to the tracker's write; a null tracker skips it.
 */
package o

import androidx.paging.ActiveFlowTracker

suspend fun popupLayoutTrack(activeFlowTracker: ActiveFlowTracker?) {
    activeFlowTracker?.write(ActiveFlowTracker.FlowType.PAGED_DATA_FLOW)
}
