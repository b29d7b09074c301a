package o

import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.prirero.android.helpers.Themer

/**
 * Top app bar tinted with the current theme color, holding the back button and title.
 */
internal class ToolbarContent(
        private val activity: DiagnosticsActivity
) {
    @Composable
    operator fun invoke() {
        val themeColor: Int = Themer.backgroundColor()
        // The ARGB value goes in the upper 32 bits of the colour (its sRGB form).
        TopAppBar(backgroundColor = Color(themeColor.toULong() shl 32)) {
            BackButtonContent(activity)(this)
        }
    }
}
