package network

import core.EventRepository

import app.ApiService
import com.prirero.android.models.result.NetworkResult
import java.io.IOException
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Response

suspend fun EventRepository.postFormData(
    url: String,
    fields: Any?,
    jsObject: Map<String, Any?>?
): NetworkResult<Unit> =
    try {
        // fields may be of any type; toMap converts it inside the try, so its exceptions also come
        // back as Error.
        val response = apiService.postForm(url, toMap(fields), jsObject)
        if (response.isSuccessful) {
            NetworkResult.Success(response.body()!!)
        } else {
            NetworkResult.Error(IOException(response.errorBody()?.string()), response.raw().code)
        }
    } catch (e: Exception) {
        NetworkResult.Error(e)
    }

/**
 * The form's parts: one text part per field of [fields] (a map, or an object that the app's mapper turns
 * into one), a text as it is and any other value as its JSON; a field without a value sends no part.
 */
private fun toMap(fields: Any?): Map<String?, RequestBody> =
    EventRepository.mapper.convertValue(fields, Map::class.java).orEmpty()
        .filterValues { it != null }
        .entries.associate { (name, value) ->
            name?.toString() to (value as? String ?: EventRepository.mapper.writeValueAsString(value))
                .toRequestBody("text/plain; charset=utf-8".toMediaType())
        }

/** [ApiService.postForm] with the JS object's entries as the request's headers; the answer's body is not read. */
private suspend fun ApiService.postForm(url: String, parts: Map<String?, RequestBody>, headers: Map<String, Any?>?): Response<Unit> {
    val response = postForm(url, parts, headers.orEmpty().filterValues { it != null }.entries.associate { (name, value) -> name as String? to value.toString() })
    return if (response.isSuccessful) Response.success(Unit, response.raw()) else Response.error(response.errorBody()!!, response.raw())
}
