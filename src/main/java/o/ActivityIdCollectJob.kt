/*
 * Observes the activity's snapshots from the tracker's source, reduces each to a TrackedId and
 * passes new ids to the tracker's listener.
 */
package o

import android.app.Activity
import kotlinx.coroutines.flow.distinctUntilChanged

class ActivityIdCollectJob(
    private val tracker: IdTracker,
    private val activity: Activity
) {
    suspend fun collect() {
        with(tracker) {
            val entityFlow = source.observe(activity)
            // Snapshots without a TrackedId emit nothing, and distinctUntilChanged then skips any
            // id equal to the one just delivered.
            val idFlow = IdFlow(entityFlow, tracker)
                .distinctUntilChanged()

            idFlow.collect(ListenerCollector(tracker))
        }
    }
}
