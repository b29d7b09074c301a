/*
 * Shows a single line of text for the interaction bar: fallback while the word-cloud answer bar is
 * shown and label otherwise, ellipsized when it overflows. Its color comes from
 * InteractionBarStyles.IconCompatParcelizer, given the second palette entry, the enabled flag and
 * whether the current contrast-mode appearance is Dark.
 */
package app

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextOverflow
import com.prirero.android.helpers.ContrastModeHelper
import common.AppColors
import o.DefaultHolders.contrastModeHelper as ThemeHolder
import livestream.LivestreamUiState
import o.`RumRawEvent$StartView`.Companion as InteractionBarStyles

internal class StartViewTextBlock(
    private val scope: LivestreamUiState,
    private val fallback: String,
    private val label: String,
    private val palette: AppColors,
    private val enabled: Boolean,
) {
    @Composable
    operator fun invoke() {
        // composition trace (Interactions.kt:99)
        // The fallback is shown while titleEnabled is true; otherwise label.
        val textComposable = if (scope.showWordCloudAnswerBar) {
            fallback
        } else {
            label
        }
        val themeToggle = ThemeHolder.current.appearance ==
            ContrastModeHelper.Appearance.Dark
        // values[1] requires palette.values to hold at least two entries, or the index lookup
        // throws.
        val color = InteractionBarStyles.IconCompatParcelizer(palette.values[1].value, enabled, themeToggle)
        Text(
            textComposable,
            color = color,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1,
        )
    }
}
