/*
 * Wraps a work database and offers a composable that hosts a countdown view. Creating and updating
 * the view run the same steps: set the duration and running flag, clear every message pending on
 * the view's handler, then start it.
 */
package o

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.viewinterop.AndroidView
import androidx.work.impl.WorkDatabase

class StopResource(
    @JvmField val database: WorkDatabase
) {

    companion object {
        // Shows a countdown view that restarts whenever the duration or the running state changes.
        @JvmStatic
        @Composable
        fun CountDownTimer(
            modifier: Modifier,
            durationMillis: Long,
            running: Boolean
        ) {
            // Both lambdas are remembered with duration and running as keys, so a change to either
            // yields new instances, and the view is reconfigured and restarted.
            AndroidView(
                factory = remember(durationMillis, running) {
                    { context: Context ->
                        KeepAlive(context).apply {
                            duration = durationMillis
                            flag = running
                            // A null token removes all pending callbacks and messages. If the
                            // handler is null, this step is skipped.
                            handler?.removeCallbacksAndMessages(null)
                            start()
                        }
                    }
                },
                modifier = modifier,
                update = remember(durationMillis, running) {
                    { view: KeepAlive ->
                        view.apply {
                            duration = durationMillis
                            flag = running
                            handler?.removeCallbacksAndMessages(null)
                            start()
                        }
                    }
                }
            )
        }
    }
}
