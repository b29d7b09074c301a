/*
 * Bundles the poll state, translations, colours and selection list for a later composable call.
 */
package o

import androidx.compose.runtime.Composable
import common.ViewUtils.Localizer
import common.AppColors
import o.PollUiState

/**
 * Re-runs the [Polling.showPoll] composable body with the captured state.
 */
class PollContentRefresher(
    private val provider: PollUiState,
    private val translations: Localizer,
    private val theme: AppColors,
    private val selectedIds: MutableList<String>,
) {

    @Composable
    operator fun invoke() {
        // The selection list is passed as the same mutable instance, not a copy.
        Polling.showPoll(provider, translations, theme, selectedIds)
    }
}
