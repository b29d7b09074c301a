package o

import androidx.compose.runtime.Composable
import common.AppColors
import o.PollUiState

/**
 * Re-runs the [Polling.showWordCloud] composable body with the captured state.
 */
class PollScreenRecomposer(
    private val provider: PollUiState,
    private val theme: AppColors,
) {

    @Composable
    operator fun invoke() {
        Polling.showWordCloud(provider, theme)
    }
}
