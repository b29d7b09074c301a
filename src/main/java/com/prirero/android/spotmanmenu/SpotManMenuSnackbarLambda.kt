package com.prirero.android.spotmanmenu

import androidx.compose.runtime.Composable
import o.`TapGestureDetectorKt$awaitFirstDownOnPass$1`
import o.read

/**
 * Holds only the fragment, so the snackbar color is looked up on each invocation rather than fixed
 * at construction.
 */
private class SpotManMenuSnackbarLambda(private val fragment: SpotManMenuComposeFragment) {

    // Shows the snackbar with the fragment's background color for it; all other arguments keep their defaults
    @Composable
    operator fun invoke(coroutineScope: `TapGestureDetectorKt$awaitFirstDownOnPass$1`) {
        read(coroutineScope, backgroundColor = fragment.SnackbarBackgroundColor(coroutineScope))
    }
}
