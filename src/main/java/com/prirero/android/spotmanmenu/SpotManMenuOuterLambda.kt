package com.prirero.android.spotmanmenu

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.material.MaterialTheme

/**
 * Starts the menu's launch effect once and wraps the content built by [SpotManMenuContentLambda].
 */
class SpotManMenuOuterLambda(
    private val fragment: SpotManMenuComposeFragment
) {

    @Composable
    operator fun invoke() {
            // The Unit key never changes, so recomposition gives the effect no new key.
            LaunchedEffect(Unit, SpotManMenuStartEffect(fragment))
            // The content lambda is built here inside the wrapper.
            MaterialTheme(
                content = { SpotManMenuContentLambda(fragment)() }
            )
    }
}
