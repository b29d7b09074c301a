package com.prirero.android.spotmanmenu

import o.ComposeStateHolder
import o.ComposeSupport
import o.Effects
import o.ScrollEventHolder

/**
 * Starts the menu's launch effect once and wraps the content built by [SpotManMenuContentLambda].
 */
class SpotManMenuOuterLambda(
    private val fragment: SpotManMenuComposeFragment
) : Function2<ComposeStateHolder, Int, Unit> {

    override operator fun invoke(composer: ComposeStateHolder, i: Int) {
        if ((i and 0xb) == 2 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            // The Unit key never changes, so recomposition gives the effect no new key.
            Effects.launchedEffect(Unit, SpotManMenuStartEffect(fragment), composer, 64)
            // The content lambda is built here inside the wrapper.
            ScrollEventHolder.wrap(
                null,
                null,
                null,
                ComposeSupport.lambda(composer, -2144312519, SpotManMenuContentLambda(fragment)),
                composer,
                3072,
                7
            )
        }
    }
}
