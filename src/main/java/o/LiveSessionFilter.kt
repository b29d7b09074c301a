package o

import com.prirero.android.di.PictureInPictureActivities
import kotlinx.coroutines.flow.FlowCollector

/**
 * If the value flowing is LiveSession, then we should emit it, if not, then we don't
 */
class LiveSessionFilter<T>(
    private val collector: FlowCollector<T>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Every value must be a PictureInPictureActivities; any other type makes this cast throw
        // instead of being skipped.
        if (value as PictureInPictureActivities == PictureInPictureActivities.LiveSession) {
            collector.emit(value)
        }
    }
}
