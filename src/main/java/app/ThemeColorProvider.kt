package app

import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.helpers.ContrastModeColor
import androidx.compose.ui.graphics.Color as ColorValue
import androidx.compose.ui.text.TextStyle

/**
 * The colours and text styles that the Compose screens (the spot-man menu rows) take from the
 * event's theme; only colorOrNull is nullable, so callers must handle its absence.
 */
interface ThemeColorProvider {
    fun titleColor(): ColorValue
    fun textStyle(key: String, node: JsonNode, themeColorsName: ContrastModeColor): TextStyle
    fun iconColor(): ColorValue
    fun themeColor(node: JsonNode, key: String, themeColorsName: ContrastModeColor): ColorValue
    fun isContrastModeEnabled(): Boolean
    fun backgroundColor(): ColorValue
    fun colorOrNull(node: JsonNode, key: String): ColorValue?
    fun contrastColor(
        defaultColor: ColorValue,
        themeColorsName: ContrastModeColor,
        darkOnly: Boolean
    ): ColorValue

    fun color(key: String, node: JsonNode): ColorValue
}
