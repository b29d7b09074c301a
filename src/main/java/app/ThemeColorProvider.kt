package app

import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.helpers.ContrastModeColor
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

/**
 * The colours and text styles that the Compose screens (the spot-man menu rows) take from the
 * event's theme; only colorOrNull is nullable, so callers must handle its absence.
 */
interface ThemeColorProvider {
    fun titleColor(): Color
    fun textStyle(key: String, node: JsonNode, themeColorsName: ContrastModeColor): TextStyle
    fun iconColor(): Color
    fun themeColor(node: JsonNode, key: String, themeColorsName: ContrastModeColor): Color
    fun isContrastModeEnabled(): Boolean
    fun backgroundColor(): Color
    fun colorOrNull(node: JsonNode, key: String): Color?
    fun contrastColor(
        defaultColor: Color,
        themeColorsName: ContrastModeColor,
        darkOnly: Boolean
    ): Color

    fun color(key: String, node: JsonNode): Color
}
