package com.prirero.android.homefeed

import com.fasterxml.jackson.databind.JsonNode

import o.AppTheme
import shared.ComposableLambdas
import androidx.compose.runtime.Composer
import androidx.compose.runtime.saveable.rememberSaveable

class HomeFeedComposeFragmentBlockContent(
    private val fragment: HomeFeedComposeFragment,
    private val node: JsonNode?
) : Function2<Composer, Int, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        // Nothing changed since the last composition: skip this group
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // State is read once here, so the holder, the navigation bar action and the inner
            // content all see the same snapshot.
            val state = fragment.viewModel.currentState()
            // The factory is passed rather than a built holder, so SaveableState decides when a
            // new holder is needed and otherwise returns the saved one.
            val blocksListStateHolder: HomeFeedComposeFragment.BlocksListStateHolder = rememberSaveable(
                arrayOf<Any>(),
                null,
                null,
                HomeFeedComposeFragmentBlocksListStateHolderFactory(fragment),
                composer,
                8,
                6
            )
            val navBarAction = state.navigationBarAction

            // The inner content is wrapped in AppTheme so everything it draws picks up the app
            // theme.
            AppTheme.themed(
                null,
                null,
                null,
                ComposableLambdas.create(
                    composer,
                    1988694631,
                    HomeFeedComposeFragmentOnCreateViewInner(
                        node,
                        navBarAction,
                        fragment,
                        state,
                        blocksListStateHolder
                    )
                ) as Function2<Composer, Int, Unit>,
                composer,
                3072,
                7
            )
        }
    }
}
