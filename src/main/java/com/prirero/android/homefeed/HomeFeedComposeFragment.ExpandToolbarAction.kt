package com.prirero.android.homefeed

import compose.ToolbarExpansion

internal class ExpandToolbarAction(
    private val expansion: ToolbarExpansion,
) : () -> Unit {
    /**
     * Only ever passes true, so this action cannot collapse the toolbar.
     */
    override operator fun invoke() {
        expansion.setExpanded(true)
    }
}
