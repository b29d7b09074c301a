/*
 * Holds a PreventUserInput scroll open until cancelled, so user scrolling cannot take over
 * meanwhile.
 */
package com.prirero.android.spotmanmenu

import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.gestures.ScrollableState

internal suspend fun ScrollableState.mutateAwaitCancellation() {
    scroll(MutatePriority.PreventUserInput) {
        awaitCancellationAction()
    }
}
