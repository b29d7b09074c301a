/*
 * Runs a POST through provider.api and maps success, HTTP failure and thrown exceptions to
 * NetworkResult.
 */
package app

import core.EventRepository
import com.prirero.android.models.result.NetworkResult
import java.io.IOException

class PostRequest(private var provider: EventRepository, private var url: String, private var params: Map<String, Any?>?, private var headers: Map<String, Any?>?) {

    suspend operator fun invoke(): NetworkResult<*> {
        return try {
            // Null params become an empty map before the call, while headers may still be passed
            // as null.
            val result = provider.api.post(url, params ?: emptyMap(), headers)
            if (result.isSuccessful) {
                NetworkResult.Success(result.body()!!)
            } else {
                NetworkResult.Error(IOException(result.errorBody()?.string()), result.raw().code)
            }
        } catch (e: Exception) {
            NetworkResult.Error<Nothing>(e)
        }
    }
}
