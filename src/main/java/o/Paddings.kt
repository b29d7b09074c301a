package o

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.Dp as androidDp

object Paddings {
    /**
     * Built from three paddings of 4, 4 and 0 dp, in that order.
     */
    val padding = PaddingValues(
        androidDp(4.0f),
        androidDp(4.0f),
        androidDp(0.0f)
    )
}
