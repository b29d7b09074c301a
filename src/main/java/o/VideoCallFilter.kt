/*
 * Passes only VideoCall values on to the wrapped collector and drops every other activity value.
 */
package o

import com.prirero.android.di.PictureInPictureActivities
import kotlinx.coroutines.flow.FlowCollector

class VideoCallFilter(private val downstream: FlowCollector<PictureInPictureActivities>) :
    FlowCollector<PictureInPictureActivities> {
    override suspend fun emit(value: PictureInPictureActivities) {
        if (PictureInPictureActivities.VideoCall == value) {
            downstream.emit(value)
        }
    }
}
