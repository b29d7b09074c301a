package common

import androidx.compose.runtime.staticCompositionLocalOf
import com.prirero.android.helpers.ThemeHelper

/** The theme helper composables read; the app's one instance unless a screen provides another. */
val LocalThemeHelper = staticCompositionLocalOf { ThemeHelper.getInstance() }
