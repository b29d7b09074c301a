package o

import androidx.lifecycle.ViewModel as StyleMergeListener
import androidx.lifecycle.ViewModelProvider as StyleMergeProvider
import androidx.lifecycle.viewModelScope
import app.FiltersState as HandlerState
import app.SelectedFilters as LogHandler
import com.prirero.android.models.navdoc.NavDoc
import o.ConfigOptionsRepository as DocRepository
import o.ServiceLocator
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class DocumentViewModel(
    private val doc: NavDoc,
    val repository: DocRepository = ServiceLocator.docRepository()
) : StyleMergeListener() {

    var tags: MutableMap<String, List<String>> = linkedMapOf()
    var loading = false

    private val filterPath = doc.remoteDsFilters?.get("path") as? String ?: ""
    val dsPath = doc.remoteDs?.get("path") as? String ?: ""

    val mutableState = MutableStateFlow(HandlerState(true))
    val state = mutableState.asStateFlow()

    init {
        viewModelScope.launch {
            val filters = doc.remoteDsFilters?.get("filters") as? List<String> ?: return@launch
            mutableState.emit(HandlerState(true))
            val loaded = repository.fetch(filterPath, filters)

            this@DocumentViewModel.tags = (
                    (repository.handlers.value[dsPath] ?: LogHandler(emptyMap())).selectedFilters.toMutableMap()
                    )

            loaded?.let {
                mutableState.emit(
                    HandlerState(
                        filters = it.selectedFilters,
                        selected = LogHandler(tags.toMutableMap()).selectedFilters,
                        expand = true
                    )
                )
            }
        }
    }

    class Factory(private val doc: NavDoc) : StyleMergeProvider.Factory {

        @Suppress("UNCHECKED_CAST")
        override fun <T : StyleMergeListener> create(cls: Class<T>): T =
            DocumentViewModel(doc) as T
    }
}
