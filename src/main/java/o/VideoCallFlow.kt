/*
 * Wraps a flow of activity values so that collecting it delivers only VideoCall entries, by
 * routing each one through VideoCallFilter.
 */
package o

import com.prirero.android.di.PictureInPictureActivities
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class VideoCallFlow(
    private val flow: Flow<PictureInPictureActivities>,
) : Flow<PictureInPictureActivities> {
    override suspend fun collect(collector: FlowCollector<PictureInPictureActivities>) {
        flow.collect(VideoCallFilter(collector))
    }
}
