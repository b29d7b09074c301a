/*
 * Sends a PUT of the fields map to the URL; a non-2xx answer becomes an Error with its status
 * code, and a thrown exception becomes an Error without one.
 */
package network

import core.EventRepository

import com.prirero.android.models.result.NetworkResult
import java.io.IOException

suspend fun EventRepository.putWithFields(
    url: String,
    fields: Map<String, Any?>
): NetworkResult<Unit> =
    try {
        val response = apiService.put(url, fields)
        if (response.isSuccessful) {
            NetworkResult.Success(response.body()!!)
        } else {
            NetworkResult.Error(IOException(response.errorBody()?.string()), response.raw().code)
        }
    } catch (e: Exception) {
        NetworkResult.Error(e)
    }
