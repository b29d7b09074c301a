/*
 * Bridges StepCountSource.Callback to a coroutine by resuming the continuation with a map of the
 * requested range and step total, or with an exception on error. A continuation from
 * suspendCoroutine may be resumed only once, so only one callback may fire per instance.
 */
package app

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class StepsResultCallback(
    private val continuation: Continuation<Map<String, Any>>,
    private val startTime: Long,
    private val endTime: Long
) : StepCountSource.Callback {
    override fun onValueReady(result: Int) {
        continuation.resume(
            mapOf(
                "from" to startTime,
                "to" to endTime,
                "steps" to result
            )
        )
    }

    /**
     * A null message falls back to fixed text, so the exception always carries one.
     */
    override fun onValueError(message: String?) {
        continuation.resumeWithException(
            Exception(
                message
                    ?: "StepManager - GoogleSignIn is Null, did u call StepManager.init() ?"
            )
        )
    }
}
