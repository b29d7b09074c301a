package com.prirero.android.spotmanmenu

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope

/** Once the sync is over, takes the list's scrolling back from [SpotManMenuComposeFragmentLambdaSync]. */
internal class SpotManMenuComposeFragmentLambdaNotSyncing(private val listState: LazyListState) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        listState.mutateNoOpAction()
    }
}
