/*
 * OkHttp calls this authenticator when a server challenges a request. It renews the session, then
 * either resends the same request or gives up with null. Giving up happens when renewal fails or
 * throws, or when the retry chain grows too long.
 */
package o

import o.LogFacade
import o.ServiceLocator
import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

class RetryAuthenticator : Authenticator {
    override fun authenticate(route: Route?, response: Response): Request? {
        // The lock makes concurrent challenges on this instance renew one at a time, and
        // runBlocking holds the calling thread for the duration.
        synchronized(this) {
            try {
                val fromStore = runBlocking { ServiceLocator.authRefresher().renewActiveEventSession() }
                if (fromStore) {
                    // Counts this response plus each priorResponse, so one with two prior
                    // responses gives 3 and is retried.
                    var responseCount: Int = 1
                    var resp: Response? = response.priorResponse
                    while (resp != null) {
                        responseCount++
                        resp = resp.priorResponse
                    }

                    // Give up once five responses have been seen for this call
                    if (responseCount >= 5) {
                        return null
                    }

                    // Resends the original request unchanged after a successful renewal.
                    return response.request.newBuilder().build()
                }

            } catch (e: Exception) {
                // An exception is logged and falls through to null, so OkHttp returns the
                // challenge response to the caller.
                LogFacade.log(e)
            }

            return null

        }
    }
}
