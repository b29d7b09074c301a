/*
 * Sends a DELETE with optional fields as its body and maps the response to a NetworkResult; any
 * thrown exception becomes an Error without a status code.
 */
package network

import core.EventRepository

import com.prirero.android.models.result.NetworkResult
import java.io.IOException

suspend fun EventRepository.deleteResource(
    resourceId: String,
    urlEncodeId: Boolean,
    fields: Map<String, Any?>?
): NetworkResult<Unit> =
    try {
        // The id is used as the URL, passed through normalizeId only when urlEncodeId is set.
        val url =
            if (urlEncodeId) EventRepository.normalizeId(resourceId) else resourceId
        val response = apiService.deleteWithBody(url, fields)
        if (response.isSuccessful) {
            NetworkResult.Success(Unit)
        } else {
            NetworkResult.Error(IOException(response.errorBody()?.string()), response.raw().code)
        }
    } catch (e: Exception) {
        NetworkResult.Error(e)
    }
