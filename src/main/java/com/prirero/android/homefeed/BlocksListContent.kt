package com.prirero.android.homefeed

import androidx.compose.runtime.Composer
import common.HomeFeedState

/**
 * Wraps the fragment's feed content so it can be passed as the refresh container's content lambda.
 */
class BlocksListContent(
    private val fragment: HomeFeedComposeFragment,
    private val name: HomeFeedState,
    private val holder: HomeFeedComposeFragment.BlocksListStateHolder,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The changed flags 0x248 are a fixed value, not derived from this call's own flags.
            fragment.HomeFeedContent(name, holder, composer, 0x248)
        }
    }
}
