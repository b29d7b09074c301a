/*
 * Builds account and invitation-token endpoint URLs from ServerConfig.baseUrl() and gives
 * subclasses one shared response handler. handleResponse sends a 200 response to the caller's
 * parser and any other code to an error handler. By default that handler throws with the HTTP
 * status message. The body is closed whether parse or handleError returns or throws. The two
 * dispatchers are kept for subclasses to choose between main-thread and IO work.
 */
package o

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import okhttp3.Response
import okhttp3.ResponseBody
import common.ServerConfig

open class BaseAccountApi(protected val uiDispatcher: CoroutineDispatcher = Dispatchers.Main,
                                   val ioDispatcher: CoroutineDispatcher = Dispatchers.IO) {


    internal companion object {
        /**
         * Built once when the companion is first used, from ServerConfig.baseUrl() at that moment.
         */
        private val API_CHECK_EXISTS      = ServerConfig.baseUrl()+"/account/exists"
        private val API_SIGNIN            = ServerConfig.baseUrl()+"/account/signin"
        private val API_SIGNUP            = ServerConfig.baseUrl()+"/account/signup"
        private val API_TOKEN_REVOKE      = ServerConfig.baseUrl()+"/tokens/invitations/revoke"
        private val API_TOKEN_VALIDATE    = ServerConfig.baseUrl()+"/tokens/invitations/validate"
        private val API_PASSWORD_RESET    = ServerConfig.baseUrl()+"/account/password/reset"
        private val API_PASSWORD_CHANGE   = ServerConfig.baseUrl()+"/account/password/change"
        private val API_PASSWORD_CHECK    = ServerConfig.baseUrl()+"/account/password/check"

        fun checkExistsUrl() = API_CHECK_EXISTS
        fun signInUrl() = API_SIGNIN
        fun signUpUrl() = API_SIGNUP
        fun tokenRevokeUrl() = API_TOKEN_REVOKE
        fun tokenValidateUrl() = API_TOKEN_VALIDATE
        fun passwordResetUrl() = API_PASSWORD_RESET
        fun passwordChangeUrl() = API_PASSWORD_CHANGE
        fun passwordCheckUrl() = API_PASSWORD_CHECK
    }

    fun <T> handleResponse(response: Response, parse: (body: ResponseBody) -> T, handleError: (response: Response) -> T = ::handleResponseFail): T {
        try {
            // Only exactly 200 counts as success: a 204 or 201 goes to handleError. A 200 whose
            // body is null throws before parse is called.
            return if (response.code == 200) {
                parse(response.body ?: throw Throwable("Response is empty!"))
            } else {
                handleError(response)
            }
        } finally {
            // The body is closed as soon as parse returns, so parse must finish reading it first;
            // a result that reads the stream later would find it closed.
            closeResponse(response)
        }
    }

    private fun <T> handleResponseFail(response: Response): T {
        throw Throwable(response.message)
    }

    private fun closeResponse(response: Response) {
        response.body?.close()
    }
}
