/*
 * Exposes a searchable, paged list for a nav doc. The query is debounced by 300 ms and combined
 * with the filters selected for the doc's remote path. Each new pair starts a fresh Pager whose
 * RemotePagingSource gets the doc, repository, path, query and filters. The pages are wrapped in
 * PaginatedListViewState, which starts in a loading state, and are kept hot in viewModelScope.
 * Factory builds the view model with the default ServiceLocator repositories.
 */
package o

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.SelectedFilters
import com.prirero.android.models.navdoc.DecoratedNavDoc
import core.EventRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

class PaginatedListViewModel(
    private val provider: EventRepository = ServiceLocator.userInfoProvider(),
    private val doc: DecoratedNavDoc,
    private val sdk: ConfigOptionsRepository = ServiceLocator.logStore(),
) : ViewModel() {
    /**
     * Path taken from the doc's remote data source; a missing or non-string value becomes an empty
     * path.
     */
    private val path: String = (doc.remoteDs?.get("path") as? String?).orEmpty()

    val mutableLoading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = mutableLoading.asStateFlow()

    /**
     * One slot of extra buffer lets a single tryEmit succeed even when no collector is ready.
     */
    val events = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val eventsFlow: Flow<Unit> = events

    private val mutableQuery: MutableStateFlow<String> = MutableStateFlow("")
    val query: StateFlow<String> = mutableQuery.asStateFlow()

    /**
     * Begins with an empty filter map and stops the upstream five seconds after the last
     * subscriber leaves.
     */
    val logs: StateFlow<SelectedFilters> = ConfigOptionsRepository.HandlerLookupFlow(sdk.handlers, path)
        .distinctUntilChanged()
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5_000),
            SelectedFilters(mapOf()),
        )

    /**
     * transformLatest drops the previous pager whenever the query or filters change, so typing "a"
     * then "ab" within 300 ms produces a single pager, for "ab".
     */
    val state: Flow<PaginatedListViewState> = mutableQuery
        .debounce(300)
        .combine(logs, ::Pair)
        .transformLatest { (query, handler) ->
            emitAll(pagedLogs(this@PaginatedListViewModel, query, handler.selectedFilters))
        }
        .map { PaginatedListViewState(false, it) }
        .onStart { emit(PaginatedListViewState(loading = true)) }
        .stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            PaginatedListViewState(loading = true),
        )

    fun setQuery(query: String) {
        // A MutableStateFlow ignores a value equal to its current one, so repeating the same query
        // does not reload.
        viewModelScope.launch {
            mutableQuery.emit(query)
        }
    }

    override fun onCleared() {
        sdk.addHandler(path)
        super.onCleared()
    }

    private companion object {
        // Pages of 50 entries, cached for the lifetime of the view model
        fun pagedLogs(
            vm: PaginatedListViewModel,
            query: String,
            entries: Map<String, List<String>>,
        ) = Pager(PagingConfig(50)) {
            // Paging calls this factory again on each invalidation, so every refresh gets a new
            // source.
            RemotePagingSource(vm.doc, vm.provider, vm.path, query, entries)
        }.flow.cachedIn(vm.viewModelScope)
    }

    class Factory(
        private val navDoc: DecoratedNavDoc,
    ) : ViewModelProvider.Factory {
        /**
         * Ignores the requested class and always returns a PaginatedListViewModel built with the
         * default repositories.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(c: Class<T>): T =
            PaginatedListViewModel(doc = navDoc) as T
    }
}
