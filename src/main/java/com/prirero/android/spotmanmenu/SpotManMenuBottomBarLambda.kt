package com.prirero.android.spotmanmenu

import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.layout.PaddingValues
import o.MenuActionEvent
import o.MenuComposableSingletons
import o.MenuReloadEvent
import androidx.compose.material.ScaffoldState

/**
 * Content of the menu layout.
 *
 * Handles the first pending event of the menu state: a reload event reloads the current nav doc,
 * an action event is run in a remembered coroutine scope. The handled event is then removed from
 * the view model state. Afterwards the border sheet is shown.
 */
internal class SpotManMenuBottomBarLambda(
    private val fragment: SpotManMenuComposeFragment,
    private val listener: ScaffoldState
) {

    @Composable
    operator fun invoke(
        padding: PaddingValues,
    ) {
            val state = fragment.viewModel.state.collectAsState()
            val handle = rememberLazyListState()

            // Coroutine scope remembered across recompositions
            // The scope is created once and reused by later recompositions and the sheet.
            val scope = rememberCoroutineScope()

            // Only the first pending event is handled in this pass; an empty list handles nothing.
            val currentEvent = state.value.events.firstOrNull()
            currentEvent?.let { event ->
                if (event == MenuReloadEvent) {
                    fragment.reloadWithCurrentNavDoc()
                } else if (event is MenuActionEvent) {
                    scope.launch(block = SpotManMenuEventEffect(listener, fragment, event))
                }

                // Removal goes by id, so all queued items with this id are dropped, and items that
                // are neither reload nor action are removed without being run.
                val eventId = event.id
                // update retries on contention, so a concurrent change to the state is not
                // overwritten; the block may run more than once.
                fragment.viewModel.stateFlow.update { model ->
                    model.copy(events = model.events.filter { it.id != eventId })
                }
            }
            val drawer = rememberSwipeRefreshState(state.value.refreshing)
            SwipeRefresh(
                drawer,
                SpotManMenuDismissLambda(fragment),
                indicator = MenuComposableSingletons.content(),
                content = { SpotManMenuSheetLambda(fragment, scope, handle, state)() }
            )
    }
}
