package o

import androidx.compose.foundation.MutatePriority
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Job
import kotlinx.coroutines.sync.Mutex

class PriorityMutex {
    class Mutation(
        val priority: MutatePriority,
        val job: Job
    )

    val mutex = Mutex()
    val currentMutation = AtomicReference<Mutation?>(null)

    /**
     * Install a new mutation. If there is already a mutation, it gets cancelled. If the priority
     * of the mutation being replaced is higher than the mutation being installed,
     * we throw an exception thus preventing the lower priority mutation from starting
     * If there is no other mutation in progress, currentMutation is null and we just install
     * mutation
     */
    fun install(mutation: Mutation) {
        /**
         * Retry loop: if another thread changes currentMutation between get and compareAndSet, the
         * swap fails and runs again with the new value.
         */
        while (true) {
            val oldMutation = currentMutation.get()
            if (oldMutation == null)
                if (currentMutation.compareAndSet(null, mutation))
                    return
            if (oldMutation != null) {
                // Only strictly lower priority is rejected; an equal priority replaces and cancels
                // the running mutation.
                if (mutation.priority < oldMutation.priority)
                    // If the oldMutation has a higher priority, throw
                    throw CancellationException("Current mutation had a higher priority")
                // The old job is cancelled only after the swap succeeds, so a lost race cancels
                // nothing.
                if (currentMutation.compareAndSet(oldMutation, mutation)) {
                    // Cancel the old one
                    oldMutation.job.cancel()
                    return
                }
            }
        }
    }
}
