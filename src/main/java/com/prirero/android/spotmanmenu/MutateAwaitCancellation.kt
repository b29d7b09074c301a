package com.prirero.android.spotmanmenu

import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.MutatorMutex

internal suspend fun MutatorMutex.mutateAwaitCancellation() {
    // The block never completes normally; it stays suspended until cancelled.
    mutate(MutatePriority.PreventUserInput) {
        awaitCancellationAction()
    }
}
