package common

import com.prirero.android.utils.ObjectMapperFactory
import o.ServiceLocator
import okhttp3.Callback
import okhttp3.Headers
import okhttp3.Headers.Companion.toHeaders
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

/**
 * A service address with the headers its requests carry. [buildRequest] makes the POST that sends
 * its parameters as a JSON body, and the companion's [execute] runs a request on the app's HTTP
 * client; the instance's [execute] sends a GET of the address itself.
 */
class RemoteUrlLoader(val url: String, headers: Map<String, String> = emptyMap()) {

    val headers: Headers = headers.toHeaders()

    fun buildRequest(params: Map<String, Any?>): Request =
        Request.Builder()
            .url(url)
            .headers(headers)
            .post(ObjectMapperFactory.getMapper().writeValueAsString(params).toRequestBody(JSON))
            .build()

    /** POSTs [body] (JSON bytes) to this address with its headers and returns the response; the caller closes it. */
    fun post(body: ByteArray): Response =
        execute(Request.Builder().url(url).headers(headers).post(body.toRequestBody(JSON)).build())

    /** Sends a GET of this address, with [params] (when given) in its query, and hands the outcome to [callback]. */
    fun execute(params: Map<String, String>?, callback: Callback) {
        val request = Request.Builder()
            .url(if (params == null) url else url.withQuery(params))
            .headers(headers)
            .get()
            .build()
        ServiceLocator.okHttpClient().newCall(request).enqueue(callback)
    }

    companion object {
        private val JSON = "application/json; charset=utf-8".toMediaType()

        /** Runs [request] and returns its response, whatever its status; the caller closes it. */
        @JvmStatic
        fun execute(request: Request): Response = ServiceLocator.okHttpClient().newCall(request).execute()
    }
}
