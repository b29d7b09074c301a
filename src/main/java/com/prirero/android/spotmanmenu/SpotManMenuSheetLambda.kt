package com.prirero.android.spotmanmenu

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.prirero.android.spotmanmenu.rows.Row
import kotlinx.coroutines.CoroutineScope
import o.UiState

/** The swipe-refresh content of the menu: the rows, the spinner and the syncing overlay of [SpotManMenuRowsContent]. */
internal class SpotManMenuSheetLambda(
    private val fragment: SpotManMenuComposeFragment,
    private val scope: CoroutineScope,
    private val listState: LazyListState,
    private val state: State<UiState<List<Row>>>,
) {

    @Composable
    operator fun invoke() {
        SpotManMenuRowsContent(fragment, scope, listState, state)()
    }
}
