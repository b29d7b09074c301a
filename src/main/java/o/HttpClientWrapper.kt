package o

import core.EventRepository
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * One request of ApiRequestTask: POSTs the post data, with the extra fields added, as JSON to the url with the
 * headers, and returns the answer's text; a failed answer throws a BackEndException with its code.
 */
class HttpClientWrapper(private val url: String, private val headers: Map<String, String>) {
    fun execute(params: Map<String, String>, extra: Map<String, String>): String {
        val body = EventRepository.mapper.writeValueAsString(params + extra)
        val request = Request.Builder().url(url)
            .apply { headers.forEach { (name, value) -> header(name, value) } }
            .post(body.toRequestBody("application/json".toMediaType()))
            .build()
        ServiceLocator.okHttpClient().newCall(request).execute().use { response ->
            val text = response.body?.string().orEmpty()
            if (!response.isSuccessful) {
                throw com.prirero.android.tasks.BackEndTask.BackEndException(response.code, text)
            }
            return text
        }
    }
}
