package app

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.prirero.android.models.navdoc.NavDoc
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The state of the remote filters screen of a paginated list. The filter groups are the entries
 * of the document's "remote_ds_filters" "filters" list, each with a "key" and its "values". The
 * selection starts from the one stored for the list (by its remote data source path).
 */
class RemoteFiltersViewModel(
    navDoc: NavDoc,
    val filterStore: FilterStore = FilterStore,
) : ViewModel() {

    val filterKey: String = (navDoc.remoteDs?.get("path") as? String).orEmpty()

    var selectedFilters: MutableMap<String, List<String>> =
        filterStore.filters.value[filterKey]?.selectedFilters.orEmpty().toMutableMap()

    /** Whether the user changed the selection on this screen. */
    var filtersChanged: Boolean = false

    val mutableState = MutableStateFlow(FiltersState(selected = selectedFilters.toMap()))
    val state: StateFlow<FiltersState> = mutableState.asStateFlow()

    init {
        val groups = (navDoc.remoteDsFilters?.get("filters") as? List<*>).orEmpty()
            .mapNotNull { it as? Map<*, *> }
            .mapNotNull { group ->
                val key = group["key"] as? String ?: return@mapNotNull null
                key to (group["values"] as? List<*>).orEmpty().map { it.toString() }
            }
            .toMap()
        mutableState.value = mutableState.value.copy(loading = false, filters = groups, expand = true)
    }

    class Factory(private val navDoc: NavDoc) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = RemoteFiltersViewModel(navDoc) as T
    }
}
