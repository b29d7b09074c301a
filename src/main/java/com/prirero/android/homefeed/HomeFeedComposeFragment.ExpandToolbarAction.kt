/*
 * Acts as a no-argument callback that sets the shared expansion state to true.
 */
package com.prirero.android.homefeed

import androidx.compose.runtime.MutableState

internal class ExpandToolbarAction(
    private val expansion: MutableState<Boolean>,
) : () -> Unit {
    override operator fun invoke() {
        expansion.value = true
    }
}
