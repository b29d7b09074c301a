package com.prirero.android.homefeed

import androidx.compose.runtime.MutableState as StateHolder
import androidx.compose.ui.focus.FocusState as ToggleEvent

internal class ToolbarToggleAction(
    private val flag: StateHolder<Boolean>,
) : (ToggleEvent) -> Unit {
    /**
     * Forwards only event.isFocused; the event's other fields are ignored.
     */
    override operator fun invoke(event: ToggleEvent) {
        HomeFeedComposeFragment.updateToolbarFlag(flag, event.isFocused)
    }
}
