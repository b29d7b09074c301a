/*
 * Uploads one file part plus extra request bodies, each wrapped as its own multipart part, through
 * apiService.upload. The outcome becomes a NetworkResult: Success with the body, an HTTP error
 * with its status code, or a caught exception.
 */
package o

import core.EventRepository
import com.prirero.android.models.result.NetworkResult
import java.io.IOException
import okhttp3.MultipartBody
import okhttp3.RequestBody

public suspend fun uploadMultipartFile(repository: EventRepository, str: String?, body: MultipartBody.Part, list: List<RequestBody>): NetworkResult<*> {
    return try {
        // A null str makes !! throw NullPointerException, which the generic catch returns as an
        // Error instead of letting it propagate.
        val uploadMultipart = repository.apiService.upload(str!!, body, list.map { MultipartBody.Part.create(it) });
        if (uploadMultipart.isSuccessful()) {
            NetworkResult.Success(uploadMultipart.body()!!)
        } else {
            NetworkResult.Error<kotlin.Nothing>(IOException(uploadMultipart.errorBody()?.string()), uploadMultipart.raw().code)
        }
    } catch (e: kotlin.coroutines.cancellation.CancellationException) {
        // Rethrown so that cancelling the calling coroutine is not swallowed as an Error.
        throw e
    } catch (e: Exception) {
        NetworkResult.Error<kotlin.Nothing>(e)
    }
}
