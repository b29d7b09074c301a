package com.prirero.android.spotmanmenu

import androidx.compose.foundation.MutatePriority
import o.BorderInspectorInfo

internal suspend fun BorderInspectorInfo.mutateAwaitCancellation() {
    // The block never completes normally; it stays suspended until cancelled.
    mutate(MutatePriority.PreventUserInput) {
        awaitCancellationAction()
    }
}
