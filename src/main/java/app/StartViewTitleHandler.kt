package app

import androidx.compose.ui.focus.FocusState as ToggleEvent
import livestream.LivestreamUiState as InteractionState

internal class StartViewTitleHandler(private val scope: InteractionState) :
    Function1<ToggleEvent, Unit> {
    override fun invoke(event: ToggleEvent) {
        // Forwards every event's focus state to inputTextFocused, including repeated values.
        scope.inputTextFocused = event.isFocused
    }
}
