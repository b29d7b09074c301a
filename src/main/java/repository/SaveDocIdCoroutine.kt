/*
 * Fetches an annotation document by url, wrapping a successful body in Success and a failed reply
 * in Error.
 */
package repository

import core.EventRepository

import com.prirero.android.models.result.NetworkResult
import java.io.IOException

suspend fun EventRepository.saveDocIdCoroutine(url: String): NetworkResult<*> {
  return try {
    val response = apiService.getPdfAnnotationDocument(url)
    if (response.isSuccessful) {
        NetworkResult.Success(response.body()!!)
    } else {
        NetworkResult.Error(IOException(response.errorBody()?.string()), response.raw().code)
    }
  } catch (e: Exception) {
    // A thrown exception, such as a null body, becomes an Error carrying just the exception.
    NetworkResult.Error<Nothing>(e)
  }
}
