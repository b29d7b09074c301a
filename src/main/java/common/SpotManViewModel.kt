package common

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ConnectionState
import app.SyncState
import com.prirero.android.models.navdoc.EnumNavDoc
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.spotmanmenu.rows.Row
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import o.JsonRowCollector
import o.ServiceLocator
import o.UiState

/** The activity's side-menu (SpotMan) model: holds the menu document, read ahead while the event syncs. */
class SpotManViewModel : ViewModel() {
    var menuDoc: EnumNavDoc? = null
        private set

    /** The menu's state, written by the model and by the menu, which drops the events it has handled. */
    val stateFlow = MutableStateFlow(UiState<List<Row>>(loading = true, shouldShowUserInitials = true))

    /** The menu rows (the current event's menu items), with the loading, syncing and connection flags. */
    val state: StateFlow<UiState<List<Row>>> = stateFlow.asStateFlow()

    private var started = false

    /** Reads the rows; the first call also follows the connection and the event's sync. */
    fun start() {
        reload()
        if (started) return
        started = true
        viewModelScope.launch {
            ServiceLocator.connectivityObserver().connectionState().collect { connection ->
                stateFlow.update { it.copy(isOnline = connection == ConnectionState.Connected) }
            }
        }
        viewModelScope.launch {
            ServiceLocator.syncManager().state.collect { sync ->
                stateFlow.update { it.copy(syncing = sync == SyncState.Syncing) }
                // A finished sync brings new menu items and a new last update time.
                if (sync == SyncState.Ready) reload()
            }
        }
    }

    /** Reads the menu rows again from the current event. */
    fun reload() {
        val provider = ServiceLocator.eventProvider()
        stateFlow.update {
            it.copy(
                data = (if (provider.hasEvent()) JsonRowCollector.parseMenuRows(provider) else null) ?: emptyList(),
                loading = false,
                shouldShowUserInitials = provider.shouldShowUserInitials(),
            )
        }
    }

    /** The sync row's action: syncs the current event's content again. */
    fun sync(force: Boolean) {
        ServiceLocator.syncManager().sync(force)
    }

    companion object {
        /** Keeps [navDoc] as the menu's document, so the menu needs no second parse when it opens. */
        @JvmStatic
        fun preloadMenu(viewModel: SpotManViewModel, navDoc: EnumNavDoc) {
            viewModel.menuDoc = navDoc
            SpotManMenuState.markLoaded()
        }
    }
}

/** The menu's start: reads the rows, then follows the connection and the event's sync ([SpotManViewModel.start]). */
fun SpotManViewModel.launchObservers(navDoc: NavDoc?) = start()

/** Whether the side menu's document has been read in this run of the app. */
object SpotManMenuState {
    @Volatile
    private var loaded = false

    @JvmStatic
    fun isLoaded(): Boolean = loaded

    internal fun markLoaded() {
        loaded = true
    }
}
