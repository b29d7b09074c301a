package com.prirero.android.spotmanmenu

import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable

/** The menu scaffold's snackbar slot: the host shows each snackbar through [SpotManMenuSnackbarLambda]. */
internal class SpotManMenuContentInnerLambda(private val fragment: SpotManMenuComposeFragment) {

    @Composable
    operator fun invoke(hostState: SnackbarHostState) {
        SnackbarHost(hostState) { SpotManMenuSnackbarLambda(fragment)(it) }
    }
}
