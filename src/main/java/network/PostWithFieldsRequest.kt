/*
 * Posts an optional fields map to the given URL and reports Success, or an Error holding the error
 * body text and the HTTP status.
 */
package network

import core.EventRepository

import com.prirero.android.models.result.NetworkResult
import java.io.IOException

suspend fun EventRepository.postWithFields(
    url: String,
    fields: Map<String, Any?>?
): NetworkResult<Unit> =
    try {
        val response = apiService.post(url, fields)
        if (response.isSuccessful) {
            NetworkResult.Success(response.body()!!)
        } else {
            NetworkResult.Error(IOException(response.errorBody()?.string()), response.raw().code)
        }
    } catch (e: Exception) {
        NetworkResult.Error(e)
    }
