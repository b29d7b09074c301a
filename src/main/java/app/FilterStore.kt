package app

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

/**
 * Holds the filters selected on the remote filters screen, by the key of the list they filter
 * (its remote data source path), so that the list sees them when the filters screen closes.
 */
object FilterStore {

    val filters: MutableStateFlow<Map<String, SelectedFilters>> = MutableStateFlow(emptyMap())

    /** The selection for the key, again after each change; no selection when there is none. */
    fun filtersFor(key: String): Flow<SelectedFilters> = filters.map { it[key] ?: SelectedFilters() }

    fun clearFilter(key: String) {
        filters.update { it - key }
    }
}
