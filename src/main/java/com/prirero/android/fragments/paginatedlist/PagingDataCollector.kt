package com.prirero.android.fragments.paginatedlist

import common.PaginatedListUiState
import common.setVisible
import kotlinx.coroutines.flow.FlowCollector

internal class PagingDataCollector(
    private val frg: PaginatedListNavFrg
) : FlowCollector<PaginatedListUiState> {
    override suspend fun emit(value: PaginatedListUiState) {
        frg.binding.loadingProgressBar.setVisible(value.isLoading)
        value.pagingData?.let { frg.paginatedListAdapter.submitData(it) }
    }
}
