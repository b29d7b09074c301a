package app

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.helpers.ContrastModeColor

/**
 * The colours and text styles that the Compose screens (the spot-man menu rows) take from the
 * event's theme; [NavigationThemeColorProvider] reads them through Themer and the contrast mode.
 */
interface ThemeColorProvider {
    /** The colour of [key] in [node], or the contrast mode's [themeColorsName] colour. */
    fun themeColor(node: JsonNode, key: String, themeColorsName: ContrastModeColor): Color

    fun titleColor(): Color

    fun iconColor(): Color

    fun isContrastModeEnabled(): Boolean

    /** The font size and colour of [key] in [node] as a text style. */
    fun textStyle(key: String, node: JsonNode, themeColorsName: ContrastModeColor): TextStyle

    fun color(key: String, node: JsonNode): Color

    fun backgroundColor(): Color

    fun contrastColor(defaultColor: Color, themeColorsName: ContrastModeColor, darkOnly: Boolean): Color

    /** The icon tint of [key] in [node], or null when the theme sets none. */
    fun colorOrNull(node: JsonNode, key: String): Color?
}
