package com.prirero.android.homefeed

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.Dp
import o.HomeFeedUiState
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import o.IndicatorSingletons

class BlocksListItem(
    private val name: HomeFeedUiState,
    private val holder: HomeFeedComposeFragment.BlocksListStateHolder,
    private val fragment: HomeFeedComposeFragment,
) {
    @Composable
    operator fun invoke(
        padding: PaddingValues,
    ) {
        run {
            // The refresh state is built from the current feed state value.
            val refreshState = rememberSwipeRefreshState(name.refreshing)
            val isEditable = holder.isEditable
            // Only the top is set, to 56 dp; the other sides are 0.
            val indicatorPadding = PaddingValues(top = Dp(56.0f))
            // Pulling to refresh runs BlocksListEditAction, which loads the list again with the
            // searched text or without.
            SwipeRefresh(
                refreshState,
                BlocksListEditAction(holder, fragment),
                swipeEnabled = isEditable,
                indicatorPadding = indicatorPadding,
                indicator = IndicatorSingletons.indicator,
                clipIndicatorToPadding = false,
            ) { BlocksListContent(fragment, name, holder)() }
        }
    }
}
