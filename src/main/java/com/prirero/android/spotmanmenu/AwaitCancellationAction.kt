/*
 * Suspends until the caller's coroutine is cancelled; it never returns normally.
 */
package com.prirero.android.spotmanmenu

import kotlinx.coroutines.awaitCancellation

internal suspend fun awaitCancellationAction(): Nothing {
    awaitCancellation()
}
