package com.prirero.android.spotmanmenu

import kotlinx.coroutines.CoroutineScope
import androidx.compose.material.ScaffoldState
import o.MenuActionEvent

/** Runs a menu action event: shows its message, translated, in the menu's snackbar. */
internal class SpotManMenuEventEffect(
    private val listener: ScaffoldState,
    private val fragment: SpotManMenuComposeFragment,
    private val event: MenuActionEvent,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        listener.snackbarHostState.showSnackbar(fragment.trHelper.translate(event.message))
    }
}
