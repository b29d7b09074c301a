/*
 * Shares one PaddingValues built positionally from 4 dp, 4 dp and 0 dp.
 */
package o

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.Dp

object Paddings {
    val padding = PaddingValues(
        Dp(4.0f),
        Dp(4.0f),
        Dp(0.0f)
    )
}
