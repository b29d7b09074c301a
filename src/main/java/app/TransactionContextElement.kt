/*
 * Coroutine context element that ties a transaction to its dispatcher and a control job, and
 * reference-counts users so the job is cancelled only when the last one releases.
 */
package app

import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job

class TransactionContextElement(
    private val transactionThreadControlJob: Job,
    val transactionDispatcher: ContinuationInterceptor
) : CoroutineContext.Element {
    companion object Key : CoroutineContext.Key<TransactionContextElement>

    val refCount = AtomicInteger(0)

    override val key: CoroutineContext.Key<TransactionContextElement>
        get() = Key

    // Cancels the control job once the last holder has released the transaction.
    fun release() {
        // Example: a count of 1 drops to 0 and cancels the job; a further release drops it to -1
        // and throws.
        val count = refCount.decrementAndGet()
        if (count < 0) {
            throw IllegalStateException("Transaction was never started or was already released.")
        } else if (count == 0) {
            transactionThreadControlJob.cancel()
        }
    }
}
