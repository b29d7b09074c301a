/*
 * Handles the toolbar's close action as a no-argument callback: it hides the software keyboard
 * when a controller was supplied, dismisses the toolbar through its callbacks, then clears the
 * shared query state.
 */
package com.prirero.android.homefeed

import kotlin.jvm.internal.Lambda
import androidx.compose.ui.platform.SoftwareKeyboardController
import shared.ToolbarCallbacks

internal class CollapsingToolbarClose(
    private val cancelAction: SoftwareKeyboardController?,
    private val toolbarCallbacks: ToolbarCallbacks,
    private val blocksStateHolder: HomeFeedComposeFragment.BlocksListStateHolder
) : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
        val cancelAction = this.cancelAction
        if (cancelAction != null) {
            cancelAction.hide()
        }
        toolbarCallbacks.dismiss()
        // This resets the same query state that CollapsingToolbarQueryChange writes, so an empty
        // string replaces whatever was typed.
        blocksStateHolder.query.value = ""
    }
}
