package com.prirero.android.spotmanmenu

import androidx.compose.material.Snackbar
import androidx.compose.runtime.Composable
import androidx.compose.material.SnackbarData

/**
 * Holds only the fragment, so the snackbar color is looked up on each invocation rather than fixed
 * at construction.
 */
internal class SpotManMenuSnackbarLambda(private val fragment: SpotManMenuComposeFragment) {

    // Shows the snackbar with the fragment's background color for it; all other arguments keep their defaults
    @Composable
    operator fun invoke(coroutineScope: SnackbarData) {
        Snackbar(coroutineScope, backgroundColor = fragment.SnackbarBackgroundColor(coroutineScope))
    }
}
