/*
 * Makes the fragment's HomeFeedContent callable as a composable, passing it the held UI state and
 * list holder.
 */
package com.prirero.android.homefeed

import androidx.compose.runtime.Composable
import o.HomeFeedUiState

class BlocksListContent(
    private val fragment: HomeFeedComposeFragment,
    private val name: HomeFeedUiState,
    private val holder: HomeFeedComposeFragment.BlocksListStateHolder,
) {
    @Composable
    operator fun invoke() {
        fragment.HomeFeedContent(name, holder)
    }
}
