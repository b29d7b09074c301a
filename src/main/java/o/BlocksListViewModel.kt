package o

import android.util.Log
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ObjectNode
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.DataSource
import com.prirero.android.models.block.BlockInfo
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.android.utils.analytics.events.CustomEvent
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * The Compose home feed's view model (written from its callers: BlockListCollector and the
 * homefeed pieces): it loads the document's blocks page by page through BlockListCollector into
 * one HomeFeedUiState, keeps the ids of the users the user blocked, and runs the feed's actions.
 */
class BlocksListViewModel(val navDoc: NavDoc?, private val isHome: Boolean) : ViewModel() {

    /** Set while a page is being turned into items. */
    val loading = AtomicBoolean(false)

    /** Whether the items are made read-only: the home feed's are not. */
    val mappingContextSource = MappingContextSource { false }

    val mappingOptions: List<String> = emptyList()

    private var state by mutableStateOf(HomeFeedUiState(false))
    private var nextPage: Map<String, Any>? = null
    private var loadJob: Job? = null

    fun interface MappingContextSource {
        fun mappingContext(): Boolean
    }

    init {
        val repository = ServiceLocator.eventRepository()
        if (repository.hasEvent()) {
            // The write-a-post bar's avatar: the user's photo, as the feed built from views shows it.
            val provider = ServiceLocator.eventProvider()
            state = state.copy(avatarUrl = "${repository.prireRoEvent!!.pid}-photo/photo", shouldShowUserInitials = provider.shouldShowUserInitials())
            viewModelScope.launch {
                repository.blockedUserIds(repository.prireRoEvent!!.appEIDPID).collect { state = state.copy(blockedUsers = it) }
            }
        }
    }

    /** The state the screen draws; read in a composition, it redraws the screen when it changes. */
    fun currentState(): HomeFeedUiState = state

    fun pageState(): HomeFeedUiState = state

    fun setPageState(pageState: HomeFeedUiState) {
        state = pageState
    }

    fun setNextPage(nextPage: Map<String, Any>?) {
        this.nextPage = nextPage
    }

    /** Loads the first page; with [cache] false the cached answer is skipped. */
    fun load(cache: Boolean) {
        val sourceLoader = navDoc?.sourceLoader ?: return
        state = state.copy(loading = state.data == null, refreshing = !cache)
        collect(sourceLoader, cache, appendExisting = false)
    }

    /** Loads the page that the last one names and adds its items. */
    fun loadNextPage() {
        val page = nextPage ?: return
        val dataSource = navDoc?.dataSource ?: return
        if (loadJob?.isActive == true) return
        nextPage = null
        val mapper = ObjectMapperFactory.getMapper()
        val source = mapper.valueToTree<ObjectNode>(dataSource)
        source.set<JsonNode>("params", mapper.valueToTree((dataSource.params ?: emptyMap()) + page))
        collect(SourceLoader.forDataSource(mapper.treeToValue(source, DataSource::class.java), navDoc.id), false, appendExisting = true)
    }

    private fun collect(sourceLoader: SourceLoader, cache: Boolean, appendExisting: Boolean) {
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            sourceLoader.load<List<BlockInfo<*, *>>>(isHome, cache)
                .catch { e ->
                    Log.e(TAG, e.message, e)
                    state = state.copy(error = e.message, loading = false, refreshing = false)
                }
                .collect(BlockListCollector(this@BlocksListViewModel, appendExisting))
        }
    }

    /** Pull-to-refresh with no search text: the first page again, past the cache. */
    fun clearContent() = load(false)

    /** Pull-to-refresh with a search text. */
    fun saveContent(content: String, refresh: Boolean) {
        if (refresh) load(false)
    }

    /** Runs one of the feed's actions (write a post) after logging it. */
    fun handleAction(name: String, label: String, action: AppScriptInfo) {
        logAction(name, label, action)
        ServiceLocator.appScriptsExecutor().executeAppScript(action)
    }

    fun logAction(name: String, label: String, action: AppScriptInfo) {
        ServiceLocator.analytics().track(CustomEvent(name, JSONObject().put("label", label).put("path", action.getPath())))
    }

    companion object {
        private const val TAG = "BlocksListViewModel"
    }
}
