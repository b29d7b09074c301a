package common

import kotlinx.coroutines.CoroutineScope
import o.ReconnectJob
import kotlin.coroutines.Continuation

/** The offline dialog's retry: puts the reconnect job into its offline state, as the receiver does when no dialog can show. */
class ReconnectCoroutine(
    private val job: ReconnectJob,
    private val offline: Boolean,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        job.setOffline(offline)
    }
}
