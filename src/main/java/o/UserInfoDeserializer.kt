/*
 * Wraps each call to a UserInfoService in a coroutine on one dispatcher and turns its outcome into
 * a NetworkResult. Every request method follows the same path. It switches to the dispatcher and
 * makes the call. A 2xx status gives Success with the body. Any other status gives Error holding
 * an IOException with the error body's text and the HTTP code. A thrown exception gives Error with
 * that exception. Methods taking a json string first pass it through buildParams, so the service
 * receives the caller's fields plus fixed client fields.
 */
package o

import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.ObjectMapperFactory
import java.io.IOException
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import retrofit2.Response

class UserInfoDeserializer private constructor(
    @JvmField val service: UserInfoService,
    @JvmField val dispatcher: CoroutineDispatcher
) {

    /**
     * Public constructor, which fixes the dispatcher to Dispatchers.IO; only the private
     * constructor accepts another dispatcher.
     */
    constructor(service: UserInfoService) : this(service, Dispatchers.IO)

    companion object {
        /**
         * Parses the optional JSON object into a map (empty when absent) and adds
         * the client's platform, environment, time zone, language and version.
         */
        @JvmStatic
        @Throws(JsonProcessingException::class)
        fun buildParams(json: String?): Map<String, Any> {
            // A null json gives a fresh empty map, while malformed JSON or a non-object value
            // throws JsonProcessingException, which every caller catches as Error.
            val result: MutableMap<String, Any> =
                json?.let { js -> ObjectMapperFactory.write().readValue(js, object : TypeReference<MutableMap<String, Any>>() {}) }
                    ?: mutableMapOf()
            // These keys are written after parsing, so they overwrite same-named keys from json;
            // for example a json of {"lang":"x"} is sent with the device's language tag instead.
            result["platform"] = "android"
            result["env"] = "native"
            // Stores the TimeZone object itself, not its ID string.
            result["timezone"] = TimeZone.getDefault()
            result["lang"] = Locale.getDefault().toLanguageTag()
            result["version"] = "2.21.0"
            return result
        }
    }

    suspend fun writeBody(url: String, body: Map<String, Any>): NetworkResult<Unit> {
        // Runs the call and the result building on the dispatcher, then resumes the caller with
        // the NetworkResult.
        return withContext(dispatcher) {
            try {
                val response = service.write(url, body)
                if (response.isSuccessful) {
                    // Success requires a non-null body; a null body throws here and the catch
                    // below turns it into Error.
                    NetworkResult.Success(data = response.body()!!)
                } else {
                    // For a 404 this yields Error with httpCode 404 and the error body text as
                    // message; a missing error body gives a null message.
                    NetworkResult.Error(
                        throwable = IOException(response.errorBody()?.string()),
                        httpCode = response.raw().code
                    )
                }
            } catch (e: Exception) {
                // Thrown failures land here with no httpCode, including network errors and
                // buildParams parse errors.
                NetworkResult.Error(throwable = e)
            }
        }
    }

    /**
     * Like writeBody, but the body comes from buildParams(json), and param is handed to the
     * service as a further argument.
     */
    suspend fun writeWithParams(
        url: String,
        json: String?,
        param: Map<String, String>
    ): NetworkResult<Unit> {
        return withContext(dispatcher) {
            try {
                val response = service.writeWithParams(url, params = buildParams(json), param)
                if (response.isSuccessful) {
                    NetworkResult.Success(data = response.body()!!)
                } else {
                    NetworkResult.Error(
                        throwable = IOException(response.errorBody()?.string()),
                        httpCode = response.raw().code
                    )
                }
            } catch (e: Exception) {
                NetworkResult.Error(throwable = e)
            }
        }
    }

    /**
     * Same flow as writeWithParams, with extras of any value type passed on.
     */
    suspend fun writeWithExtras(
        url: String,
        json: String?,
        extras: Map<String, Any>
    ): NetworkResult<Unit> {
        return withContext(dispatcher) {
            try {
                val response = service.writeWithExtras(url, params = buildParams(json), extras)
                if (response.isSuccessful) {
                    NetworkResult.Success(data = response.body()!!)
                } else {
                    NetworkResult.Error(
                        throwable = IOException(response.errorBody()?.string()),
                        httpCode = response.raw().code
                    )
                }
            } catch (e: Exception) {
                NetworkResult.Error(throwable = e)
            }
        }
    }

    /** The web view's PUT of [url]: [json] as the body ([buildParams]) and the page's [headers]; the answer's body. */
    suspend fun put(url: String, json: String?, headers: Map<String, String>): NetworkResult<ResponseBody> =
        answer { service.put(url, buildParams(json), headers) }

    /** The web view's POST of [url], as [put]. */
    suspend fun post(url: String, json: String?, headers: Map<String, String>): NetworkResult<ResponseBody> =
        answer { service.post(url, buildParams(json), headers) }

    /** The web view's GET of [url] with the page's [headers]. */
    suspend fun get(url: String, headers: Map<String, String>): NetworkResult<ResponseBody> =
        answer { service.get(url, headers) }

    /**
     * Shared by put, post and get; call runs inside the dispatcher and the try, so exceptions from
     * buildParams inside the lambda also become Error.
     */
    private suspend fun answer(call: suspend () -> Response<ResponseBody>): NetworkResult<ResponseBody> {
        return withContext(dispatcher) {
            try {
                val response = call()
                if (response.isSuccessful) {
                    NetworkResult.Success(data = response.body()!!)
                } else {
                    NetworkResult.Error(
                        throwable = IOException(response.errorBody()?.string()),
                        httpCode = response.raw().code
                    )
                }
            } catch (e: Exception) {
                NetworkResult.Error(throwable = e)
            }
        }
    }
}
