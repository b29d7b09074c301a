/*
 * Reads a provider's status on the IO dispatcher and completes the deferred with that Boolean for
 * any awaiting callers.
 */
package o

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ProviderCheckTask(
    private val state: CompletableDeferred<Boolean>,
    private val provider: StatusProvider
) {
    suspend fun run() {
        // If readStatus throws, complete is never reached and the deferred stays incomplete.
        state.complete(
            withContext(Dispatchers.IO) {
                provider.readStatus()
            }
        )
    }
}
