package common

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.FilterStore
import app.SelectedFilters
import core.EventRepository as NoOpUserInfoProvider
import com.prirero.android.models.navdoc.DecoratedNavDoc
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
import androidx.lifecycle.ViewModel
import o.PaginatedListViewState as PaginatedListUiState
import o.RemotePagingSource
import o.ServiceLocator

class PaginatedListViewModel(
    private val provider: NoOpUserInfoProvider = ServiceLocator.userInfoProvider(),
    private val doc: DecoratedNavDoc,
    private val sdk: FilterStore = FilterStore,
) : ViewModel() {
    /**
     * Missing remoteDs or a non-String "path" gives an empty path; the same value is later passed
     * to clearFilter.
     */
    private val path: String = (doc.remoteDs?.get("path") as? String?).orEmpty()

    val refreshTrigger = MutableStateFlow(false)
    val isRefreshing: StateFlow<Boolean> = refreshTrigger.asStateFlow()

    val reloadTrigger = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val invalidations: Flow<Unit> = reloadTrigger

    private val mutableQuery: MutableStateFlow<String> = MutableStateFlow("")
    val searchQuery: StateFlow<String> = mutableQuery.asStateFlow()

    /**
     * WhileSubscribed(5_000) keeps the filters source alive for 5 s after the last collector
     * leaves, so a quick resubscribe reuses it; until then it holds no selection.
     */
    val filtersState: StateFlow<SelectedFilters> = sdk.filtersFor(path)
        .distinctUntilChanged()
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5_000),
            SelectedFilters(mapOf()),
        )

    /**
     * Debounce waits for a 300 ms pause in typing, and transformLatest drops an unfinished pager
     * build when a newer query or filter selection arrives.
     */
    val pagingData: Flow<PaginatedListUiState> = mutableQuery
        .debounce(300)
        .combine(filtersState, ::Pair)
        .transformLatest { (query, filters) ->
            emitAll(pagedRows(this@PaginatedListViewModel, query, filters.selectedFilters))
        }
        .map { PaginatedListUiState(false, it) }
        .onStart { emit(PaginatedListUiState(loading = true)) }
        .stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            PaginatedListUiState(loading = true),
        )

    fun onSearchQueryChanged(query: String) {
        viewModelScope.launch {
            mutableQuery.emit(query)
        }
    }

    /**
     * Clears the filters of this path before the base class clears.
     */
    override fun onCleared() {
        sdk.clearFilter(path)
        super.onCleared()
    }

    private companion object {
        // Pages of 50 rows, cached for the lifetime of the view model
        fun pagedRows(
            vm: PaginatedListViewModel,
            query: String,
            filters: Map<String, List<String>>,
        ) = Pager(PagingConfig(50)) {
            RemotePagingSource(vm.doc, vm.provider, vm.path, query, filters)
        }.flow.cachedIn(vm.viewModelScope)
    }

    class Factory(
        private val navDoc: DecoratedNavDoc,
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            PaginatedListViewModel(doc = navDoc) as T
    }
}
