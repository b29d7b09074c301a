/*
 * Calls apiService.fetchStringMap and returns Success with the body when the response succeeds.
 */
package repository

import core.EventRepository

import com.prirero.android.models.result.NetworkResult
import java.io.IOException

suspend fun EventRepository.fetchStringMapCoroutine(url: String, request: Map<String, Any?>?): NetworkResult<*> {
    return try {
      val response = apiService.fetchStringMap(url, request)
      if (response.isSuccessful) {
          NetworkResult.Success(response.body()!!)
      } else {
          NetworkResult.Error(IOException(response.errorBody()?.string()), response.raw().code)
      }
    } catch (e: Exception) {
        // Any thrown exception, including a null body failing the non-null assertion, is wrapped
        // as an Error carrying only the exception.
        NetworkResult.Error<Nothing>(e)
    }
}
