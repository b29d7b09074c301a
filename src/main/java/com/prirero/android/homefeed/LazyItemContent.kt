/*
 * Renders one lazy-list row by passing the element at the given index to the fragment's
 * toComposable, along with content state derived from the shared State.
 */
package com.prirero.android.homefeed

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import o.HomeFeedItem

class LazyItemContent(
    private val items: List<Any>,
    private val fragment: HomeFeedComposeFragment,
    private val state: State<*>
) {

    @Composable
    operator fun invoke(
        itemScope: LazyItemScope,
        index: Int,
    ) {
        run {
            // Throws if the index is out of range or the element is not a HomeFeedItem.
            val item = items[index] as HomeFeedItem
            fragment.toComposable(item, HomeFeedComposeFragment.homeFeedContentState(state))
        }
    }
}
