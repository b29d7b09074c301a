package common

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import com.prirero.android.helpers.ContrastModeColor
import o.ServiceLocator

/** The colours of a screen's bar: its background and the text on it. */
class AppColors(val backgroundColor: Color, val textColor: Color)

/**
 * The screen colours composables read; unless a screen provides others, they come from the
 * contrast rules (background 1, foreground 1), white and black where the rules set none.
 */
val LocalAppColors = staticCompositionLocalOf {
    val contrast = ServiceLocator.contrastModeHelper()
    AppColors(
        backgroundColor = Color(contrast.getColor(ContrastModeColor.Background1, android.graphics.Color.WHITE)),
        textColor = Color(contrast.getColor(ContrastModeColor.Foreground1, android.graphics.Color.BLACK)),
    )
}
