package o

import androidx.compose.ui.unit.Dp as DpFactory
import androidx.compose.runtime.Composable
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator as RefreshIndicator
import com.google.accompanist.swiperefresh.SwipeRefreshState

object IndicatorSingletons {
    @JvmStatic
    val indicator: @Composable (SwipeRefreshState, DpFactory) -> Unit

    init {
        // Draws the refresh indicator for the state, at the distance that triggers a refresh
        val content: @Composable (SwipeRefreshState, DpFactory) -> Unit = { state, size ->
            val sizeValue = size
            RefreshIndicator(state, sizeValue)
        }
        indicator = content
    }
}
