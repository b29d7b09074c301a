package o

import androidx.compose.runtime.staticCompositionLocalOf
import app.NavigationThemeColorProvider
import app.ThemeColorProvider
import com.fasterxml.jackson.databind.JsonNode

/** The theme colours and text styles the menu rows (MenuRows.kt) draw with. */
val LocalMenuStyle = staticCompositionLocalOf<ThemeColorProvider> { NavigationThemeColorProvider() }

/** The theme of the nav doc the menu rows stand in; null takes the rows' default theme. */
val LocalNavTheme = staticCompositionLocalOf<JsonNode?> { null }
