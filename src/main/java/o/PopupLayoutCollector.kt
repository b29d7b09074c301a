/*
 * Registers a direction-based completion handler on the job before collecting that direction.
 */
package o

import kotlinx.coroutines.Job

suspend fun popupLayoutCollector(direction: State.Direction, job: Job, collect: suspend (State.Direction) -> Unit) {
    job.invokeOnCompletion(popupLayoutCompletion(direction))
    collect(direction)
}
