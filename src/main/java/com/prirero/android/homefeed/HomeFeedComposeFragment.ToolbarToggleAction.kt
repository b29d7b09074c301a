package com.prirero.android.homefeed

import compose.StateHolder
import compose.ToggleEvent

internal class ToolbarToggleAction(
    private val flag: StateHolder<Boolean>,
) : (ToggleEvent) -> Unit {
    /**
     * Forwards only event.checked; the event's other fields are ignored.
     */
    override operator fun invoke(event: ToggleEvent) {
        HomeFeedComposeFragment.updateToolbarFlag(flag, event.checked)
    }
}
