/*
 * Hides the banner after a server check, and returns at once if it is already hidden.
 */
package com.prirero.android.offline

import kotlinx.coroutines.delay
import androidx.compose.runtime.MutableState
import o.ServiceLocator

internal class OfflineDialogHide(private val visible: MutableState<Boolean>) {
    suspend fun run() {
        if (!OfflineDialogState.isVisible(visible))
            return
        ServiceLocator.connectivityObserver().checkServer()
        delay(3000)
        // Visibility is cleared 3 seconds after the check call, with no look at what the check
        // found.
        OfflineDialogState.setVisible(visible, false)
    }
}
