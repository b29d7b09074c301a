package com.prirero.android.fragments.paginatedlist

import o.PaginatedListViewState as PaginatedListUiState
import o.setVisibleOrGone as setVisible
import kotlinx.coroutines.flow.FlowCollector

internal class PagingDataCollector(
    private val frg: PaginatedListNavFrg
) : FlowCollector<PaginatedListUiState> {
    override suspend fun emit(value: PaginatedListUiState) {
        frg.binding.loadingProgressBar.setVisible(value.loading)
        value.data?.let { frg.paginatedListAdapter.submitData(it) }
    }
}
