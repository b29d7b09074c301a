/*
 * Shows a swipe-to-refresh indicator at the size it is given, with the theme's background colour
 * as its background.
 */
package o

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.SwipeRefreshState
import androidx.compose.ui.graphics.Color
import com.prirero.android.helpers.Themer

internal val ContentLambda: @Composable SwipeRefreshState.(Dp) -> Unit = { size ->
    SwipeRefreshIndicator(this, size, backgroundColor = Color(Themer.backgroundColor().toULong() shl 32))
}
