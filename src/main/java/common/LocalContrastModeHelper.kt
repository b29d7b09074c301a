package common

import androidx.compose.runtime.staticCompositionLocalOf
import o.ServiceLocator

/** The contrast rules composables read; the app's one instance unless a screen provides another. */
val LocalContrastModeHelper = staticCompositionLocalOf { ServiceLocator.contrastModeHelper() }
