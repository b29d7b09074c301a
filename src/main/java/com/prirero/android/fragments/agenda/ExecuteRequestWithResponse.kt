package com.prirero.android.fragments.agenda

import com.prirero.android.models.result.NetworkResult
import core.EventRepository
import java.io.IOException

/**
 * POSTs [params] to [url] with [headers] on the app's API. The parsed JSON answer comes back as
 * Success; a refused call as Error with its HTTP code, and a failed one as Error with its cause.
 */
suspend fun EventRepository.executeRequestWithResponse(
    url: String,
    params: Map<String, Any?>,
    headers: Map<String, Any?>,
): NetworkResult<Map<String, Any?>> = try {
    val response = apiService.postJson(url, params, headers)
    if (response.isSuccessful) {
        // A null success body throws here, and the catch turns it into an Error.
        NetworkResult.Success(response.body()!!)
    } else {
        NetworkResult.Error(IOException(response.errorBody()?.string()), response.code())
    }
} catch (e: Exception) {
    NetworkResult.Error(e)
}
