/*
 * Builds the offline home screen's state. On creation it reads the current event from the
 * repository, parses tab-bar and menu rows from it, and keeps only the menu items that the filter
 * allows offline. It then publishes those rows and the event's offline banner URL as one Compose
 * state. refresh() sets the refreshing flag, and a coroutine runs the server check and clears the
 * flag again. The factory gets its dependencies from ServiceLocator.
 */
package app

import o.ServiceLocator

import android.os.Bundle
import com.prirero.android.spotmanmenu.rows.ItemRow
import com.prirero.android.spotmanmenu.rows.Row
import com.prirero.android.spotmanmenu.rows.TabBarItemRow
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import androidx.lifecycle.ViewModel
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.savedstate.SavedStateRegistryOwner
import o.OfflineHomeState
import o.JsonRowCollector
import core.EventRepository

class OfflineHomeViewModel(
    private val  provider: EventRepository,
    private val   companion: NavigationItemFilter,
    private val  mapper: ConnectivityObserver,
    isConnected: SavedStateHandle,
) : ViewModel() {

    val state: MutableState<OfflineHomeState> = mutableStateOf(
        OfflineHomeState(refreshing = false, bannerUrl = "", navigationElements = emptyList())
    )
    init {
        viewModelScope.launch {
            // If the repository has no event, the coroutine ends here and the state keeps its
            // defaults: an empty banner and no navigation elements.
            val event = provider.takeIf { it.hasEvent() }?.event ?: return@launch
            // A null parse result becomes an empty list, and entries that are not ItemRow are
            // dropped before the offline filter runs.
            val menuRows = JsonRowCollector.parseMenuRows(provider)
                ?.filterIsInstance<ItemRow>()
                ?.filter { companion.isRowAvailableOffline(it) }
                ?: emptyList()
            val tabBarRows = JsonRowCollector.parseBottomBarRows(provider)
                ?.filterIsInstance<TabBarItemRow>()
                ?: emptyList()
            // Starting from the current value keeps a refreshing flag that has already been set.
            val withBanner = state.value.copy(bannerUrl = event.offlineBannerUrl)
            // Tab bar rows come first, followed by the menu items that pass the filter.
            val rows = mutableListOf<Row>().apply {
                addAll(tabBarRows)
                addAll(menuRows)
            }
            updateState(withBanner.copy(navigationElements = rows))
        }
    }

    /**
     * Each call replaces the whole value, so callers copy state.value first to keep the other
     * fields.
     */
    private fun updateState(newState: OfflineHomeState) {
        state.value = newState
    }

    /** Shows the spinner first, then checks the server in the view model's scope. */
    fun refresh() {
        updateState(state.value.copy(refreshing = true))
        // Every call launches its own coroutine, so after rapid refreshes the first one to finish
        // clears the flag.
        viewModelScope.launch { DelayedUpdate(this@OfflineHomeViewModel) }
    }

    class Factory(
        owner: SavedStateRegistryOwner,
        defaultArgs: Bundle?
    ) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {
        override fun <T : ViewModel> create(
            key: String,
            modelClass: Class<T>,
            handle: SavedStateHandle
        ): T {
            val provider = ServiceLocator.currentEventProvider()
            val companion = ServiceLocator.rowFilter()
            val mapper = ServiceLocator.connectivityObserver()
            return OfflineHomeViewModel(provider, companion, mapper, handle) as T
        }
    }

    companion object {

        suspend fun DelayedUpdate(
            event: OfflineHomeViewModel
        ) {
            event.mapper.checkServer()

            // The server check runs on its own; isLoading is cleared after a two-second pause.
            delay(2000)

            // Copying the latest value keeps the banner and rows that init may have set during the
            // pause.
            event.updateState(
                event.state.value.copy(refreshing = false)
            )
        }
    }
}
