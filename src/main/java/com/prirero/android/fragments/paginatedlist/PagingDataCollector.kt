/*
 * Applies each view state to the fragment. It toggles the progress bar from the loading flag and,
 * when data is present, submits it to the paging adapter.
 */
package com.prirero.android.fragments.paginatedlist

import o.PaginatedListViewState
import o.setVisibleOrGone as setVisible
import kotlinx.coroutines.flow.FlowCollector

internal class PagingDataCollector(
    private val frg: PaginatedListNavFrg
) : FlowCollector<PaginatedListViewState> {
    override suspend fun emit(value: PaginatedListViewState) {
        frg.binding.loadingProgressBar.setVisible(value.loading)
        value.data?.let { frg.paginatedListAdapter.submitData(frg.viewLifecycleOwner.lifecycle, it) }
    }
}
