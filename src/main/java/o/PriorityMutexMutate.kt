/*
 * Installs this call's job as the current mutation before taking the lock. This cancels a holder
 * of equal or lower priority, or throws if the holder ranks higher.
 */
package o

import androidx.compose.foundation.MutatePriority
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.withLock

suspend fun <T> mutate(
    priorityMutex: PriorityMutex,
    priority: MutatePriority,
    block: suspend () -> T
): T = coroutineScope {

    val mutation = PriorityMutex.Mutation(priority, coroutineContext[Job]!!)
    priorityMutex.install(mutation)

    priorityMutex.mutex.withLock {
        try {
            block()
        } finally {
            // Clears the slot only while it still holds this mutation, so a newer one stays in
            // place.
            priorityMutex.currentMutation.compareAndSet(mutation, null)
        }
    }
}
