package o

import java.util.concurrent.Executor
import kotlinx.coroutines.Job

class IdTracker(
    @JvmField val source: StateSource,
    @JvmField val executor: Executor
) {
    @JvmField
    var job: Job? = null

    /**
     * Replacing it takes effect from the next emitted id.
     */
    @JvmField
    var listener: Listener? = null

    interface Listener {
        fun onId(id: TrackedId)
    }

    companion object {
        // First entry of the snapshot that is a TrackedId, or null if there is none.
        @JvmStatic
        fun findId(snapshot: Snapshot): TrackedId? {
            // The predicate has already checked the type, so the safe cast always succeeds.
            return snapshot.items.firstOrNull { it is TrackedId } as? TrackedId
        }
    }
}
