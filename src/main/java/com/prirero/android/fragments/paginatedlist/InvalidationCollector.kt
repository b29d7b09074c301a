/*
 * Turns each Unit emitted by a flow into a refresh of the fragment's paging adapter.
 */
package com.prirero.android.fragments.paginatedlist

import kotlinx.coroutines.flow.FlowCollector

internal class InvalidationCollector(
    private val frg: PaginatedListNavFrg
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        frg.invalidateDataSource()
    }
}
