package app

/**
 * Where the sync of the current event's content stands ([SyncManager.state]): nothing started yet,
 * under way, done, or failed with [error].
 */
sealed class SyncState {
    object Idle : SyncState()

    object Syncing : SyncState()

    object Ready : SyncState()

    class Failed(val error: Throwable) : SyncState()
}
