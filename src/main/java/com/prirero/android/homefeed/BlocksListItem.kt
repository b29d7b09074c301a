package com.prirero.android.homefeed

import androidx.compose.runtime.Composer
import common.ContentPadding
import androidx.compose.ui.unit.Dp
import common.HomeFeedState
import common.IconCache
import common.PaddingFactory
import common.PullRefresh
import common.RefreshIndicators

class BlocksListItem(
    private val name: HomeFeedState,
    private val holder: HomeFeedComposeFragment.BlocksListStateHolder,
    private val fragment: HomeFeedComposeFragment,
) : (ContentPadding, Composer, Int) -> Unit {
    override fun invoke(
        padding: ContentPadding,
        composer: Composer,
        changed: Int,
    ) {
        // This lambda takes three arguments, so it uses its own mask of 0x51 and skip value of 16,
        // not the 0xb and 2 used elsewhere.
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The refresh state is built from the current feed state value.
            val refreshState = PullRefresh.rememberState(name.value, composer)
            val isEditable = holder.isEditable
            // Only the second argument is set, to 56 dp; the other sides are 0.
            val indicatorPadding = PaddingFactory.create(0.0f, Dp(56.0f), 0.0f, 0.0f, 13)
            // Pulling to refresh runs BlocksListEditAction, which saves the edited text or clears
            // it.
            PullRefresh.container(
                refreshState,
                BlocksListEditAction(holder, fragment),
                null,
                isEditable,
                0.0f,
                null,
                indicatorPadding,
                RefreshIndicators.defaultIndicator(),
                false,
                IconCache.composableLambda(composer, -432228420, BlocksListContent(fragment, name, holder)),
                composer,
                819462144,
                308,
            )
        }
    }
}
