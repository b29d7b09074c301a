/*
 * Calls apiService.fetchMap and maps a successful response to Success with its body, and anything
 * else to Error.
 */
package repository

import core.EventRepository

import com.prirero.android.models.result.NetworkResult
import java.io.IOException

suspend fun EventRepository.fetchMapCoroutine(url: String, request: Map<String, Any?>?): NetworkResult<*> {
    return try {
      val response = apiService.fetchMap(url, request)
      if (response.isSuccessful) {
          NetworkResult.Success(response.body()!!)
      } else {
          // A failed reply keeps the error body text as the message, plus the HTTP status code.
          NetworkResult.Error(IOException(response.errorBody()?.string()), response.raw().code)
      }
    } catch (e: Exception) {
        NetworkResult.Error<Nothing>(e)
    }
}
