package o

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import common.AppColors
import o.LiveStreamTab

internal class PagerScrollLambda(private val event: LiveStreamTab,
                                 private val colors: AppColors) {

    @Composable
    operator fun invoke() {
        // composition trace (Pager.kt:175)
        // The icon is always tinted with colors.color, with no loading or ended variant as in
        // the label.
        Icon(painterResource(event.icon), null, tint = colors.color)
    }
}
