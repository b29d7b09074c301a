/*
 * Bridges an OkHttp Call to a suspended coroutine: onResponse resumes the continuation with the
 * Response, and onFailure resumes it with the IOException. invoke has the type of a cancellation
 * handler; it cancels the call and swallows any error.
 */
package o

import java.io.IOException

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.CancellableContinuation

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

internal class ResponseCallback(
    private val call: Call,
    private val continuation: CancellableContinuation<Response>
) : Callback,
    (Throwable?) -> Unit {

    override fun invoke(throwable: Throwable?) {
        try {
            call.cancel()
        } catch (e: Throwable) {
            // Cancellation failures are ignored.
        }
    }

    override fun onResponse(call: Call, response: Response) {
        continuation.resume(response)
    }

    override fun onFailure(call: Call, e: IOException) {
        // A failure from a cancelled call is not passed on to the continuation.
        if (!call.isCanceled) {
            continuation.resumeWithException(e)
        }
    }
}
