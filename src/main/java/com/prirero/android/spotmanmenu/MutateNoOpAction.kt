package com.prirero.android.spotmanmenu

import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.MutatorMutex

internal suspend fun MutatorMutex.mutateNoOpAction() {
    // The block returns immediately, unlike mutateAwaitCancellation's, which waits for
    // cancellation.
    mutate(MutatePriority.PreventUserInput) {
        noOpAction()
    }
}
