/*
 * Creates one composable lambda when the object is initialized; it forwards the state and size to
 * LambdaRenderer, and content() returns that same instance.
 */
package o

import androidx.compose.runtime.Composable
import com.google.accompanist.swiperefresh.SwipeRefreshState

object MenuComposableSingletons {

    private val content: @Composable (SwipeRefreshState, androidx.compose.ui.unit.Dp) -> Unit

    init {
        content = { borders, dp -> LambdaRenderer(borders, dp) }
    }

    @JvmStatic
    fun content() = content

}
