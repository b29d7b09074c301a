/*
 * Runs a PUT through provider.api with the given non-null params and always empty headers, mapping
 * the outcome to NetworkResult.
 */
package app

import core.EventRepository
import com.prirero.android.models.result.NetworkResult
import java.io.IOException

class PutRequest(private var provider: EventRepository, private var url: String, private var params: Map<String, Any?>) {

    suspend operator fun invoke(): NetworkResult<*> {
        return try {
            val result = provider.api.put(url, params, emptyMap())
            if (result.isSuccessful) {
                NetworkResult.Success(result.body()!!)
            } else {
                // An HTTP failure keeps its status code, and the error body text, which may be
                // null, becomes the IOException message.
                NetworkResult.Error(IOException(result.errorBody()?.string()), result.raw().code)
            }
        } catch (e: Exception) {
            NetworkResult.Error<Nothing>(e)
        }
    }
}
