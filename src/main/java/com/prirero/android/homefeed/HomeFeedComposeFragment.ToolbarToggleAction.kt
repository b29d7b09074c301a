package com.prirero.android.homefeed

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

internal class ToolbarToggleAction(
    private val flag: MutableState<Boolean>,
) : (FocusState) -> Unit {
    /**
     * Forwards only event.isFocused; the event's other fields are ignored.
     */
    override operator fun invoke(event: FocusState) {
        HomeFeedComposeFragment.updateToolbarFlag(flag, event.isFocused)
    }
}
