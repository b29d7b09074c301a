package common

import androidx.compose.runtime.staticCompositionLocalOf
import common.ViewUtils.Localizer

/** The translations composables read their texts from; the app's one instance unless a screen provides another. */
val LocalTranslations = staticCompositionLocalOf { Localizer.getInstance() }
