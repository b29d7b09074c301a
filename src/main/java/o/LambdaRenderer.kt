/*
 * Draws the swipe-refresh indicator for a given refresh state and size, taking its content colour
 * from the theme's background colour.
 */
package o

import androidx.compose.runtime.Composable
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.prirero.android.helpers.Themer
import com.google.accompanist.swiperefresh.SwipeRefreshState

object LambdaRenderer {

    @Composable
    operator fun invoke(borders: SwipeRefreshState, dp: androidx.compose.ui.unit.Dp) {

        // The size is unwrapped and wrapped again unchanged, so the indicator gets exactly the Dp
        // passed in.
        val value = dp.value
        // The theme's background colour as a packed Int, converted into a Compose Color below.
        val cameraColor: Int = Themer.backgroundColor()
        // The colour is moved into the upper 32 bits, e.g. 0xFF112233 becomes 0xFF11223300000000.
        SwipeRefreshIndicator(
            borders,
            androidx.compose.ui.unit.Dp(value),
            contentColor = androidx.compose.ui.graphics.Color(cameraColor.toULong() shl 32),
        )
    }
}
