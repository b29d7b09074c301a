package com.prirero.android.spotmanmenu

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope

/** While the event syncs, holds the menu list still: no scrolling until the block is cancelled. */
internal class SpotManMenuComposeFragmentLambdaSync(private val listState: LazyListState) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        listState.mutateAwaitCancellation()
    }
}
