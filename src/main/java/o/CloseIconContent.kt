package o

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import common.ThemeColors

/**
 * Draws the close icon.
 */
internal class CloseIconContent(
    private val content: ThemeColors
) {
    @Composable
    operator fun invoke() {
        // composition trace event (Questions.kt:443)
        // The icon is tinted with the first text color.
        Icon(
            painterResource(com.prirero.holcim19.R.drawable.close),
            "close",
            tint = content.textColors[0],
        )
    }
}
