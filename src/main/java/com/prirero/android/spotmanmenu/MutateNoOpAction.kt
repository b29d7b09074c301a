/*
 * Runs an empty PreventUserInput scroll, cancelling any ongoing scroll of equal or lower priority.
 */
package com.prirero.android.spotmanmenu

import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.gestures.ScrollableState

internal suspend fun ScrollableState.mutateNoOpAction() {
    scroll(MutatePriority.PreventUserInput) {
        noOpAction()
    }
}
