package o

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import shared.TabSelection

/**
 * Runs the reconnection work in [scope] and tells the bottom bar which tab to select again once
 * the app is back: the first one after a reset, or the one with a given title.
 */
class ReconnectJob(val scope: CoroutineScope) {
    private val _selections = MutableSharedFlow<TabSelection>(extraBufferCapacity = 1)

    val selections: SharedFlow<TabSelection> = _selections.asSharedFlow()

    /** Goes back to the first tab when [selectHome] is true. */
    fun reset(selectHome: Boolean) {
        if (selectHome) emit(TabSelection.Home)
    }

    /** Going offline sends the bar back to its first tab, as a reset does. */
    suspend fun setOffline(offline: Boolean) {
        if (offline) _selections.emit(TabSelection.Home)
    }

    fun selectTab(title: String) {
        emit(TabSelection.ByTitle(title))
    }

    private fun emit(selection: TabSelection) {
        if (!_selections.tryEmit(selection)) {
            scope.launch { _selections.emit(selection) }
        }
    }
}
