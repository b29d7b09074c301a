/*
 * Renders one home feed block: reads the view model's current state, gets a saveable blocks-list
 * holder, and hands the node, the state's compose-post action, the fragment, the state and the
 * holder to HomeFeedBarContent, whose result is invoked inside the theme.
 */
package com.prirero.android.homefeed

import com.fasterxml.jackson.databind.JsonNode

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.rememberSaveable

class HomeFeedComposeFragmentBlockContent(
    private val fragment: HomeFeedComposeFragment,
    private val node: JsonNode?
) {

    @Composable
    operator fun invoke() {
        run {
            val state = fragment.viewModel.currentState()
            // The factory runs only when no holder was remembered, so the same holder is kept
            // across recompositions.
            val blocksListStateHolder: HomeFeedComposeFragment.BlocksListStateHolder = rememberSaveable(
                init = HomeFeedComposeFragmentBlocksListStateHolderFactory(fragment)
            )
            val navBarAction = state.composePostAction

            // The inner content is wrapped in MaterialTheme so everything it draws picks up the app
            // theme.
            MaterialTheme {
                HomeFeedBarContent(
                    node,
                    navBarAction,
                    fragment,
                    state,
                    blocksListStateHolder
                )()
            }
        }
    }
}
