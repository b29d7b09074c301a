package com.prirero.android.fragments.paginatedlist

/**
 * PaginatedListErrors
 * Maps cases that could happen in a paginated list to their respective error so we can handle them
 */
sealed class PaginatedListError : Throwable() {
    object NoData : PaginatedListError()
    object NoResultsForSearchQuery : PaginatedListError()
    object NoResultsForFilters : PaginatedListError()
}
