package o

import androidx.compose.runtime.Composable
import common.AppColors as PollTheme
import o.PollUiState as ResourceProvider

/**
 * Re-runs the [Polling.showWordCloud] composable body with the captured state.
 */
class PollScreenRecomposer(
    private val provider: ResourceProvider,
    private val theme: PollTheme,
) {

    @Composable
    operator fun invoke() {
        Polling.showWordCloud(provider, theme)
    }
}
