/*
 * Submits a form through apiService.postForm, passing the nullable path and both maps through
 * unchanged. The response maps to Success with its body, or to Error with the error text and
 * status code.
 */
package o

import core.EventRepository
import com.prirero.android.models.result.NetworkResult
import java.io.IOException
import okhttp3.RequestBody

public suspend fun submitForm(repository: EventRepository, str: String?, map: Map<String?, RequestBody>?, map2: Map<String?, String>?): NetworkResult<*> {
    return try {
        val postForm = repository.apiService.postForm(str, map, map2);
        if (postForm.isSuccessful()) {
            NetworkResult.Success(postForm.body()!!)
        } else {
            NetworkResult.Error<kotlin.Nothing>(IOException(postForm.errorBody()?.string()), postForm.raw().code)
        }
    } catch (e: kotlin.coroutines.cancellation.CancellationException) {
        // Cancellation must escape here, or the next catch would turn it into an Error.
        throw e
    } catch (e: Exception) {
        // Any other failure, such as a network IOException or a null success body, becomes an
        // Error built from the exception alone.
        NetworkResult.Error<kotlin.Nothing>(e)
    }
}
