package o

import androidx.compose.runtime.Composable
import common.ViewUtils.Localizer
import common.AppColors as PollTheme
import o.PollUiState as ResourceProvider

/**
 * Re-runs the [Polling.showPoll] composable body with the captured state.
 */
class PollContentRefresher(
    private val provider: ResourceProvider,
    private val translations: Localizer,
    private val theme: PollTheme,
    private val selectedIds: MutableList<String>,
) {

    @Composable
    operator fun invoke() {
        Polling.showPoll(provider, translations, theme, selectedIds)
    }
}
