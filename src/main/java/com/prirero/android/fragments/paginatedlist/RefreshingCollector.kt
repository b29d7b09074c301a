/*
 * Mirrors each emitted boolean onto the swipe-to-refresh spinner of the fragment's bound layout.
 */
package com.prirero.android.fragments.paginatedlist

import kotlinx.coroutines.flow.FlowCollector

internal class RefreshingCollector(
    private val frg: PaginatedListNavFrg
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        frg.binding.refreshLayout.isRefreshing = value
    }
}
