package o

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.prirero.holcim19.R
import common.AppColors

internal class PollCloseIconContentAlt(
    private val theme: AppColors
) {
    @Composable
    operator fun invoke() {
        // composition trace event (Polling.kt:614)
        // theme.colors must hold at least one entry, since index 0 supplies the icon tint.
        Icon(
            painterResource(R.drawable.close),
            "close",
            tint = theme.colors.get(0).value,
        )
    }
}
