package com.prirero.android.spotmanmenu

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.LaunchedEffect
import o.ScrollEventHolder

/**
 * Starts the menu's launch effect once and wraps the content built by [SpotManMenuContentLambda].
 */
class SpotManMenuOuterLambda(
    private val fragment: SpotManMenuComposeFragment
) : Function2<Composer, Int, Unit> {

    override operator fun invoke(composer: Composer, i: Int) {
        if ((i and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The Unit key never changes, so recomposition gives the effect no new key.
            LaunchedEffect(Unit, SpotManMenuStartEffect(fragment), composer, 64)
            // The content lambda is built here inside the wrapper.
            ScrollEventHolder.wrap(
                null,
                null,
                null,
                composableLambda(composer, -2144312519, true, SpotManMenuContentLambda(fragment)),
                composer,
                3072,
                7
            )
        }
    }
}
