package o

import com.prirero.android.models.navdoc.NavDoc
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class DocumentViewModel(
    private val doc: NavDoc,
    val repository: DocRepository = Repositories.docRepository()
) : StyleMergeListener() {

    var tags: Map<String, List<String>> = linkedMapOf()
    var loading = false

    private val filterPath = doc.remoteDsFilters?.get("path") as? String ?: ""
    val dsPath = doc.remoteDs?.get("path") as? String ?: ""

    val mutableState = MutableStateFlow(HandlerState(true))
    val state = mutableState.asStateFlow()

    init {
        AndroidxExtensions.viewModelScope(this).launch {
            val filters = doc.remoteDsFilters?.get("filters") as? List<String> ?: return@launch
            mutableState.emit(HandlerState(true))
            val loaded = repository.loadHandler(filterPath, filters)

            this@DocumentViewModel.tags = (
                    (repository.handlersFlow.value[dsPath] ?: LogHandler(emptyMap())).tags.toMutableMap()
                    )

            loaded?.let {
                mutableState.emit(
                    HandlerState(
                        newItems = it.tags,
                        selectedItems = LogHandler(tags.toMutableMap()).tags,
                        loaded = true
                    )
                )
            }
        }
    }

    class Factory(private val doc: NavDoc) : StyleMergeProvider.StyleMergeFactory {

        override fun <T : StyleMergeListener> create(cls: Class<T>): T =
            DocumentViewModel(doc) as T
    }
}
