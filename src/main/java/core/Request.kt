package core

import com.prirero.android.models.result.NetworkResult
import java.io.IOException
import okhttp3.Headers.Companion.toHeaders
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import o.ServiceLocator

/**
 * One JSON call over the app's HTTP client: the answer is read as [T] with [EventRepository.mapper].
 * A call that fails, or an answer outside 2xx, comes back as [NetworkResult.Error], the latter with
 * its HTTP status. The call blocks, so callers run it on their IO dispatcher.
 */
object Request {

    inline fun <reified T> get(url: String, headers: Map<String, String>): NetworkResult<T> =
        send(url, null, headers, T::class.java)

    inline fun <reified T> post(url: String, body: Map<String, Any>?, headers: Map<String, String>): NetworkResult<T> =
        send(url, body.orEmpty(), headers, T::class.java)

    /** A POST of [body] as JSON, or a GET when [body] is null. */
    fun <T> send(url: String, body: Map<String, Any>?, headers: Map<String, String>, type: Class<T>): NetworkResult<T> =
        try {
            val builder = okhttp3.Request.Builder().url(url).headers(headers.toHeaders())
            if (body != null) {
                builder.post(EventRepository.mapper.writeValueAsString(body).toRequestBody("application/json; charset=utf-8".toMediaType()))
            }
            ServiceLocator.okHttpClient().newCall(builder.build()).execute().use { response ->
                val text = response.body?.string()
                if (response.isSuccessful) {
                    NetworkResult.Success(EventRepository.mapper.readValue(text ?: "null", type))
                } else {
                    NetworkResult.Error(IOException(text), response.code)
                }
            }
        } catch (e: Exception) {
            NetworkResult.Error(e)
        }
}
