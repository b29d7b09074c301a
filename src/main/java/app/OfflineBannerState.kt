package app

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * What the offline banner shows: whether the event's server can be reached, and whether a sync is
 * running; a tap on the banner while offline checks the server again.
 */
class OfflineBannerState(
    private val connectivity: ConnectivityObserver,
    private val syncManager: SyncManager,
) {
    fun connectionState(): StateFlow<ConnectionState> = connectivity.connectionState()

    fun syncState(): Flow<SyncState> = syncManager.state

    fun refreshConnection() = connectivity.checkServer()
}
