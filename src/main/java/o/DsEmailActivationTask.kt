/*
 * Requests an email-based activation from the back end in the background. It posts a JSON body of
 * email, language, branding, scheme and page, then turns the HTTP response into a
 * DsEmailActivationResponse or a BackEndException carrying an error code and a translation key.
 * IOExceptions while serializing or posting become a connectivity-problem exception. Service
 * errors are mapped from the error body's code when present, otherwise from the HTTP status.
 * onError unwraps an ExecutionException's cause and hands BackEndExceptions to the overridable
 * onEmailRequestError hook.
 */
package o

import com.prirero.android.activation.data.DsEmailActivationResponse
import com.prirero.android.dto.ServiceErrorInfo
import com.prirero.android.models.ActivationInfo
import com.prirero.android.tasks.BackEndTask
import com.prirero.android.tasks.BackEndTask.BackEndException
import com.prirero.android.utils.ObjectMapperFactory
import okhttp3.Response
import common.RemoteUrlLoader
import o.DeviceUtils.languageCode as currentLanguage
import java.io.IOException

open class DsEmailActivationTask : BackEndTask<Any?, Void, DsEmailActivationResponse>() {

    private fun fetchActivation(vararg params: Any?): DsEmailActivationResponse {
        // A null first parameter is sent as an empty email.
        val email = params[0]?.toString() ?: ""

        val request = HashMap<String, Any?>()
        request["email"] = email
        request["language"] = currentLanguage()
        request["branding"] = operation.branding()
        request["scheme"] = operation.scheme()
        // The second parameter is sent unchanged as the page, so params needs at least two
        // entries.
        request["page"] = params[1]

        val response = try {
            val serializedActivationRequestObject = ObjectMapperFactory.getObjectMapper().writeValueAsBytes(request)
            RemoteUrlLoader(ActivationEndpoints.emailActivation()).post(serializedActivationRequestObject)
        } catch (error: IOException) {
            // Covers IOExceptions from both writeValueAsBytes and post.
            throw BackEndException("instantiation.activation_connectivity_problem", error)
        }

        return checkResponse(response)
    }

    override fun doInBackground(vararg params: Any?): DsEmailActivationResponse = fetchActivation(*params)

    /** A failure that the service answered with (a [BackEndException]) also goes to [onEmailRequestError]. */
    override fun onError(error: Throwable) {
        super.onError(error)
        ((error as? java.util.concurrent.ExecutionException)?.cause ?: error).let { if (it is BackEndException) onEmailRequestError(it) }
    }

    /** The service's answer to a failed request: its error code and translation key. */
    open fun onEmailRequestError(error: BackEndException?) {}

    companion object {

        /**
         * Resolved once for the class and shared by every task instance.
         */
        private val operation = AppEnvironment.current()

        @Throws(BackEndException::class)
        private fun checkResponse(response: Response?): DsEmailActivationResponse {

            // Only a non-null response with a successful status is parsed. Everything else goes
            // through error mapping.
            if (response != null && response.isSuccessful) {
                return parseResponse(response)
            } else {
                LogFacade.logError("Error from DS. Status code: ${response!!.code}, status : ${response.message}")
                // If the body cannot be read, the error is logged and null is passed on to
                // fromErrorResponse.
                val errorResponse = try {
                    response.body!!.string()
                } catch (error: IOException) {
                    LogFacade.logError("Unable to get response string", error)
                    null
                }

                val serviceErrorInfo = ServiceErrorInfo.fromErrorResponse(errorResponse)
                val errorCode = serviceErrorInfo.errorCode
                if (errorCode != null) {
                    LogFacade.logError("Error from DS. 'error_code' = " + errorCode + ", text = " + serviceErrorInfo.errorText)
                    val errorCodeInt = errorCode.toInt()
                    // Example: error_code "1707" throws code 1707 with unknown_email, and "2002"
                    // throws code 1134 with email_not_found. Any other code falls through to
                    // activation_assistance with that same code.
                    when (errorCodeInt) {
                        1702 -> throw BackEndException(1702, "account.email.token_failed")
                        1707 -> throw BackEndException(1707, "account.email.unknown_email")
                        2002 -> throw BackEndException(1134, "instantiation.email_not_found")
                        else -> {
                        }
                    }
                    throw BackEndException(errorCode.toInt(), "instantiation.activation_assistance")
                } else {
                    // Without an error_code the status decides: 400 gives 1135, 404 gives 1134,
                    // and 500, 502 and 504 give 1131, 1133 and 1130. Any other status gives 1132.
                    when (response.code) {
                        400 -> throw BackEndException(1135, "instantiation.email_not_found")
                        404 -> throw BackEndException(1134, "instantiation.email_not_found")
                        500 -> throw BackEndException(1131, "instantiation.activation_assistance")
                        502 -> throw BackEndException(1133, "instantiation.activation_assistance")
                        504 -> throw BackEndException(1130, "instantiation.activation_assistance")
                        else -> throw BackEndException(1132, "instantiation.activation_assistance")
                    }
                }
            }
        }

        private fun parseResponse(response: Response): DsEmailActivationResponse {
            return try {
                val body = response.body
                // If reading or mapping the body throws an IOException, it is logged and an empty
                // response is returned: blank strings, false and no fields.
                ObjectMapperFactory.getObjectMapper().readValue(body!!.bytes(), DsEmailActivationResponse::class.java)
            } catch (error: IOException) {
                LogFacade.logException(error)
                DsEmailActivationResponse("", "", false, HashMap<String, ActivationInfo.Field>())
            }
        }
    }
}
