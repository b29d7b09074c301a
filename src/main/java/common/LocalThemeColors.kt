package common

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import o.ServiceLocator

/**
 * Screen colours taken from the contrast rules: whether the appearance is dark, the background
 * and surface colours, and a colour for one contrast slot.
 */
class ThemeColors(private val contrastModeHelper: ContrastModeHelper) {

    val isDark: Boolean
        get() = contrastModeHelper.appearance == ContrastModeHelper.Appearance.Dark

    val backgroundColor: Color
        get() = resolveColor(if (isDark) Color(0xFF18191A) else Color(0xFFF2F2F2), ContrastModeColor.Background1, false)

    val surfaceColor: Color
        get() = resolveColor(if (isDark) Color(0xFF242526) else Color.White, ContrastModeColor.Background3, false)

    /** The question rows' backgrounds: others' questions first, the user's own second. */
    val backgroundColors: List<Color>
        get() = listOf(surfaceColor, backgroundColor)

    /** The text colours: main text first, secondary text second. */
    val textColors: List<Color>
        get() = listOf(
            resolveColor(if (isDark) Color.White else Color.Black, ContrastModeColor.Foreground1, false),
            resolveColor(Color.Gray, ContrastModeColor.Foreground2, false),
        )

    /** The text colour of the chosen option (o.SortingRowContent): the contrast rules' primary. */
    val selectedTextColor: Color
        get() = resolveColor(Color.Blue, ContrastModeColor.Primary, false)

    /**
     * The contrast rule's colour for [type], or [fallback] where the rules set none. With
     * [onlyInContrastMode] the rule is read only while an appearance is set; otherwise the
     * fallback is used.
     */
    fun resolveColor(fallback: Color, type: ContrastModeColor, onlyInContrastMode: Boolean): Color {
        if (onlyInContrastMode && !contrastModeHelper.hasAppearance()) return fallback
        return Color(contrastModeHelper.getColor(type, fallback.toArgb()))
    }
}

/** The screen colours composables read; the app's contrast rules unless a screen provides others. */
val LocalThemeColors = staticCompositionLocalOf { ThemeColors(ServiceLocator.contrastModeHelper()) }
