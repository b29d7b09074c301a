package o

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp as Dimension
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator as Content
import com.google.accompanist.swiperefresh.SwipeRefreshState as ContentScope
import androidx.compose.ui.graphics.Color as ColorValue
import com.prirero.android.helpers.Themer

/**
 * The theme colour is shifted into the upper 32 bits of the colour value.
 */
internal val ContentLambda: @Composable ContentScope.(Dimension) -> Unit = { size ->
    Content(this, size, backgroundColor = ColorValue(Themer.backgroundColor().toULong() shl 32))
}
