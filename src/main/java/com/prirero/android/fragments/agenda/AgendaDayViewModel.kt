/*
 * Builds a paged stream of agenda rows from a provider, a first page map and an offline flag, and
 * keeps it cached for the life of the view model. The nested factory passes those three values to
 * the constructor when a ViewModelProvider asks for an instance.
 */
package com.prirero.android.fragments.agenda

import com.prirero.android.models.agenda.BaseAgendaRowInfo
import kotlinx.coroutines.flow.Flow
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.paging.cachedIn
import androidx.lifecycle.viewModelScope

class AgendaDayViewModel(
    val agendaProvider: AgendaProvider,
    val firstPage: Map<String, Any>,
    val isInOfflineMode: Boolean,
) : ViewModel() {

    /**
     * Uses the "limit" entry only when it is an Int, and otherwise falls back to 50; with 50,
     * prefetchDistance is 50 / 4 = 12 rows and the initial load is also 50.
     */
    val pageSize: Int = firstPage["limit"] as? Int ?: 50
    val flow: Flow<PagingData<BaseAgendaRowInfo>>

    init {
        // prefetch distance is a quarter of the page size
        val pagingConfig = PagingConfig(
            pageSize = pageSize,
            prefetchDistance = pageSize / 4,
            enablePlaceholders = false,
            initialLoadSize = pageSize)
        // The factory lambda builds a fresh SessionsPagingSource from the same first page on each
        // invalidation, and cachedIn keeps the loaded pages in viewModelScope so new collectors
        // reuse them.
        flow = Pager(
            config = pagingConfig,
            pagingSourceFactory = { SessionsPagingSource(agendaProvider, firstPage, isInOfflineMode) }
        )
            .flow
            .cachedIn(viewModelScope)
    }

    class Factory(
        private val agendaProvider: AgendaProvider,
        private val firstPage: Map<String, Any>,
        private val isInOfflineMode: Boolean,
    ) : ViewModelProvider.Factory {
        /**
         * Ignores modelClass and always builds an AgendaDayViewModel, so the cast to T is
         * unchecked.
         */
        @Suppress("unchecked_cast")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            AgendaDayViewModel(agendaProvider, firstPage, isInOfflineMode) as T
    }
}
