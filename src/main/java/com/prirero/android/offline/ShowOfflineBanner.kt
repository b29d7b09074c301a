/*
 * Invoking it sets the shared visible state to true through OfflineDialogState.
 */
package com.prirero.android.offline

import androidx.compose.runtime.MutableState

internal class ShowOfflineBanner(private val visible: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        OfflineDialogState.setVisible(visible, true)
    }
}
