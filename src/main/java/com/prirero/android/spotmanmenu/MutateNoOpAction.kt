package com.prirero.android.spotmanmenu

import androidx.compose.foundation.MutatePriority
import o.BorderInspectorInfo

internal suspend fun BorderInspectorInfo.mutateNoOpAction() {
    // The block returns immediately, unlike mutateAwaitCancellation's, which waits for
    // cancellation.
    mutate(MutatePriority.PreventUserInput) {
        noOpAction()
    }
}
