package common

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.data.model.node.NodeInfo
import com.prirero.android.fragments.sync.SyncFragment
import com.prirero.android.fragments.sync.data.ErrorSync
import com.prirero.android.fragments.sync.data.LoadingCompleteSync
import com.prirero.android.fragments.sync.data.SyncEvent
import com.prirero.android.fragments.sync.data.SyncEventType
import com.prirero.android.fragments.sync.data.SyncParams
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.utils.ObjectMapperFactory
import core.ActivationUseCase
import core.EventRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import o.ServiceLocator
import o.SyncCompletionHandler
import o.SyncErrorHandler
import o.SyncStarter

/**
 * Syncs one event for the sync screen and posts each step as a [SyncEvent]: START_ACTIVATION when
 * it begins, EVENT_LOADING once the event is loaded, EVENT_LOADING_COMPLETE with the home
 * navigation document, ERROR when the activation fails, or OFFLINE when the server cannot be
 * reached but the event is stored.
 *
 * [path] is a stored event's node address or event id, or an activation code, as the sync screen's
 * arguments carry it.
 */
class SyncViewModel(
    private val path: String,
    private val isInvitation: Boolean,
    val loadOfflineData: Boolean,
    private val activationPlus: NodeInfo.ActivationPlus?,
) : ViewModel() {

    val scope: CoroutineScope get() = viewModelScope
    val eventRepository: EventRepository = ServiceLocator.eventRepository()
    val progress = Progress()
    private val events = MutableLiveData<SyncEvent>()

    val syncState = SyncState()

    init {
        postEvent(SyncEvent(SyncEventType.START_ACTIVATION))
        scope.launch {
            // A node address (the splash) or an event id (the event list) names a stored event,
            // which is activated again; any other path is an activation code.
            val stored = withContext(Dispatchers.IO) {
                eventRepository.database.eventDao().getAllEvents().firstOrNull { it.nodeUrl == path || it.eid == path }
            }
            if (stored != null) {
                ActivationUseCase().reactivateEvent(
                    stored,
                    isRefresh = false,
                    shouldNavigate = true,
                    onSuccess = SyncCompletionHandler(this@SyncViewModel),
                    onError = SyncErrorHandler(this@SyncViewModel, true),
                )
                return@launch
            }
            ActivationUseCase().activate(
                code = path,
                paxField = activationPlus?.paxField,
                paxValue = activationPlus?.paxValue,
                checkInvitations = isInvitation,
                isRefresh = false,
                shouldNavigate = true,
                onError = SyncErrorHandler(this@SyncViewModel, true),
                onSuccess = SyncCompletionHandler(this@SyncViewModel),
            )
        }
    }

    fun syncEvents(): LiveData<SyncEvent> = events

    fun postEvent(event: SyncEvent) = events.postValue(event)

    /** Makes [event] the current event, stored (cacheEvent) before it is made the active one; the sync goes on with it. */
    fun setActiveEvent(event: PrireRoEvent) {
        eventRepository.event = event
        scope.launch { eventRepository.cacheEvent(event); SyncStarter.eventProcessor().process(event) }
    }

    fun showDoc(navDoc: NavDoc) = postEvent(LoadingCompleteSync(navDoc))

    /**
     * Posts the failure; the screen goes back when another event is stored, else it closes.
     * The server's code is shown when there is one.
     */
    fun reportError(error: Throwable, errorCode: Int?, shouldRetry: Boolean) {
        scope.launch {
            val hasAccount = withContext(Dispatchers.IO) { eventRepository.database.eventDao().countEvents() > 0 }
            postEvent(ErrorSync(errorCode ?: UNKNOWN_ERROR_CODE, ERROR_KEY, hasAccount))
        }
    }

    /** The download of the event's content. */
    inner class Progress {
        fun start(indeterminate: Boolean) = postEvent(SyncEvent(SyncEventType.EVENT_LOADING))
    }

    /** Whether the sync may go on offline with the stored event: when its offline data may be loaded. */
    inner class SyncState {
        fun canSync() = loadOfflineData
    }

    class Factory(private val arguments: Bundle?) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            val args = arguments ?: Bundle()
            return SyncViewModel(
                args.getString(SyncFragment.PATH_KEY) ?: "",
                args.getBoolean(SyncFragment.IS_INVITATION),
                args.getBoolean(SyncFragment.LOAD_OFFLINE_DATA, true),
                args.getSerializable(SyncFragment.ACTIVATION_PLUS_KEY) as NodeInfo.ActivationPlus?,
            ) as T
        }
    }

    companion object {
        private const val UNKNOWN_ERROR_CODE = 1600
        private const val ERROR_KEY = "general.operation_failed"

        /** Before the loaded event is shown, its translations are applied. */
        @JvmStatic
        fun prepareSync() {
            val repository = ServiceLocator.eventRepository()
            if (repository.hasEvent()) ActivationUseCase.applyTranslations(repository.event)
        }

        /** The shared sync parameters go back to their defaults for the next sync. */
        @JvmStatic
        fun resetState() {
            SyncParams.openedFromEventList(false).isAnInvitation(false).withLoadOfflineData(true)
        }

        /** The home navigation document of the current event, or null before one is loaded. */
        @JvmStatic
        fun currentNavDoc(): NavDoc? {
            val repository = ServiceLocator.eventRepository()
            if (!repository.hasEvent()) return null
            val home = repository.event.allNavs["home"] ?: return null
            return ObjectMapperFactory.getObjectMapper().convertValue(home, NavDoc::class.java)
        }
    }
}
