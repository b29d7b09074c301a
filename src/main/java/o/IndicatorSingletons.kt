package o

import androidx.compose.ui.unit.Dp
import androidx.compose.runtime.Composable
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.SwipeRefreshState

object IndicatorSingletons {
    @JvmStatic
    val indicator: @Composable (SwipeRefreshState, Dp) -> Unit

    init {
        // Draws the refresh indicator for the state, at the distance that triggers a refresh
        val content: @Composable (SwipeRefreshState, Dp) -> Unit = { state, size ->
            val sizeValue = size
            SwipeRefreshIndicator(state, sizeValue)
        }
        indicator = content
    }
}
