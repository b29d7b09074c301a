/*
 * Holds a color set for live-stream screens and a shared empty composable, and wraps a flow so
 * that only its LiveSession values pass through a LiveSessionFilter.
 */
package o

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.prirero.android.di.PictureInPictureActivities
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

data class LiveStreamColors(
        val content: List<Color>,
        val background: List<Color>,
        private val extras: List<Color>,
        val primary: Color,
        val onPrimary: Color
)

object PagerSingletons {
    val content: @Composable () -> Unit = {}
}

/**
 * Passes on only the LiveSession values of [flow].
 */
class LiveSessionFlow(private val flow: Flow<PictureInPictureActivities>) : Flow<PictureInPictureActivities> {
    override suspend fun collect(collector: FlowCollector<PictureInPictureActivities>) {
        // Each collect call wraps the downstream collector anew, and any value other than
        // LiveSession is dropped without being emitted.
        flow.collect(LiveSessionFilter(collector = collector))
    }
}
