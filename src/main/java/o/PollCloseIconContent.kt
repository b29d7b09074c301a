package o

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.prirero.holcim19.R
import common.AppColors

internal class PollCloseIconContent(
    private val theme: AppColors
) {
    @Composable
    operator fun invoke() {
        // composition trace event (Polling.kt:597)
        // The tint is the first theme colour, so theme.colors must be non-empty or this call
        // throws.
        Icon(
            painterResource(R.drawable.close),
            "close",
            tint = theme.colors.get(0).value,
        )
    }
}
