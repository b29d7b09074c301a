package app

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.Crossfade
import androidx.compose.runtime.Composable
import common.ViewUtils.Localizer
import livestream.LivestreamUiState

/**
 * Passes the current submitting value to Crossfade with StartResourceContentLambda as its
 * content, so the content switches between spinner and label when that value changes.
 */
internal class StartResourceContentWrapper(private val scope: LivestreamUiState, private val client: Localizer) {
    @Composable
    operator fun invoke(state: AnimatedVisibilityScope) {
        // composition trace event (Content.kt:166)
        Crossfade(
            scope.submitLoading,
        ) { StartResourceContentLambda(client).invoke(it) }
    }
}
