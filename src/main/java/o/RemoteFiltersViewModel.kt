/*
 * Loads the remote filter options described by a NavDoc and exposes them as a StateFlow of
 * FiltersState. Both paths come from the doc's remoteDsFilters and remoteDs maps. On creation a
 * coroutine fetches the filter list from the repository and copies the repository's current
 * selection for dsPath into tags. It then emits a state holding the options, that selection and
 * expand set to true.
 */
package o

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.FiltersState
import app.SelectedFilters
import com.prirero.android.models.navdoc.NavDoc
import o.ServiceLocator
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class RemoteFiltersViewModel(
    private val doc: NavDoc,
    val repository: ConfigOptionsRepository = ServiceLocator.docRepository()
) : ViewModel() {

    var tags: MutableMap<String, List<String>> = linkedMapOf()
    var loading = false

    /**
     * A missing map or key, or a value that is not a String, gives an empty path.
     */
    private val filterPath = doc.remoteDsFilters?.get("path") as? String ?: ""
    val dsPath = doc.remoteDs?.get("path") as? String ?: ""

    val mutableState = MutableStateFlow(FiltersState(true))
    val state = mutableState.asStateFlow()

    init {
        viewModelScope.launch {
            // Without a filters list the coroutine stops here, and state stays at its initial
            // FiltersState(true).
            val filters = doc.remoteDsFilters?.get("filters") as? List<String> ?: return@launch
            mutableState.emit(FiltersState(true))
            val loaded = repository.fetch(filterPath, filters)

            this@RemoteFiltersViewModel.tags = (
                    (repository.handlers.value[dsPath] ?: SelectedFilters(emptyMap())).selectedFilters.toMutableMap()
                    )

            // A null fetch result emits nothing, so the loading state stays in place.
            loaded?.let {
                mutableState.emit(
                    FiltersState(
                        filters = it.selectedFilters,
                        selected = SelectedFilters(tags.toMutableMap()).selectedFilters,
                        expand = true
                    )
                )
            }
        }
    }

    /**
     * Ignores the requested class and always builds with the default repository from
     * ServiceLocator.
     */
    class Factory(private val doc: NavDoc) : ViewModelProvider.Factory {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(cls: Class<T>): T =
            RemoteFiltersViewModel(doc) as T
    }
}
