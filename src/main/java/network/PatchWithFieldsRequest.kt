/*
 * Sends a PATCH of the updates map, with optional query parameters, to the given URL and wraps the
 * answer in a NetworkResult.
 */
package network

import core.EventRepository

import com.prirero.android.models.result.NetworkResult
import java.io.IOException

suspend fun EventRepository.patchWithFields(
    url: String,
    updates: Map<String, Any?>,
    query: Map<String, Any?>?
): NetworkResult<Unit> =
    try {
        val response = apiService.patch(url, updates, query)
        if (response.isSuccessful) {
            // A null body makes !! throw, and the catch below returns that as an Error.
            NetworkResult.Success(response.body()!!)
        } else {
            NetworkResult.Error(IOException(response.errorBody()?.string()), response.raw().code)
        }
    } catch (e: Exception) {
        NetworkResult.Error(e)
    }
