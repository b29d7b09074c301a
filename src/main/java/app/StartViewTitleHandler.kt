package app

import androidx.compose.ui.focus.FocusState
import livestream.LivestreamUiState

internal class StartViewTitleHandler(private val scope: LivestreamUiState) :
    Function1<FocusState, Unit> {
    override fun invoke(event: FocusState) {
        // Forwards every event's focus state to inputTextFocused, including repeated values.
        scope.inputTextFocused = event.isFocused
    }
}
