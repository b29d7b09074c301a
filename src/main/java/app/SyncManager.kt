package app

import core.EventRepository
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Syncs the current event's content ([EventRepository.invitationService]'s sync) in [scope] and
 * tells its progress through [state]: the offline banner spins while it runs, and the offline home
 * screen leaves for the event's home once it is [SyncState.Ready]. [state] tells only the changes
 * after a collector starts (a screen opened later is not sent an earlier Ready).
 */
class SyncManager(
    private val repository: EventRepository,
    private val scope: CoroutineScope,
) {
    private val _state = MutableSharedFlow<SyncState>(extraBufferCapacity = 1)

    val state: SharedFlow<SyncState> = _state.asSharedFlow()

    private var last: SyncState = SyncState.Idle

    /** Whether a sync runs, told on each change of [state] while the result is observed. */
    fun syncingState(): LiveData<Boolean> = state.map { it is SyncState.Syncing }.asLiveData()

    private var job: Job? = null

    /** While false (the flush-replications function turns it off), no sync starts. */
    @Volatile
    var isEnabled: Boolean = true
        @JvmName("setEnabled") set

    /**
     * Starts a sync unless syncing is off, one is running or no event is selected; without
     * [force], an event already synced is not synced again.
     */
    fun sync(force: Boolean) {
        if (!isEnabled || job?.isActive == true || !repository.hasEvent()) return
        if (!force && last == SyncState.Ready) return
        val eid = repository.event.eid
        update(SyncState.Syncing)
        job = scope.launch {
            update(try {
                withContext(repository.dispatcher) { repository.invitationService.sync(eid) }
                SyncState.Ready
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                SyncState.Failed(e)
            })
        }
    }

    private fun update(state: SyncState) {
        last = state
        _state.tryEmit(state)
    }
}
