package network

import core.EventRepository as EventApiClient

import com.prirero.android.models.result.NetworkResult
import java.io.IOException

suspend fun EventApiClient.postFormData(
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
            NetworkResult.Error(IOException(response.errorBody()?.string()), response.raw().code())
        }
    } catch (e: Exception) {
        NetworkResult.Error(e)
    }
