/*
 * Calls the repository's api.fetchMap with a name and parameter map, then wraps the reply in a
 * NetworkResult.
 */
package o

import core.EventRepository
import com.prirero.android.models.result.NetworkResult
import java.io.IOException

class FetchNetworkResult(
    private val provider: EventRepository,
    private val name: String,
    private val params: Map<*, *>
) {
    // Unsuccessful responses and thrown exceptions are both reported as NetworkResult.Error
    suspend operator fun invoke(): NetworkResult<Any> {
        try {
            // The Map<*, *> is treated as Map<String, Any?> without checking its keys.
            @Suppress("UNCHECKED_CAST")
            val response = provider.api.fetchMap(name, params as Map<String, Any?>)
            return if (response.isSuccessful) {
                // A successful reply with a null body throws here, and the catch below returns
                // that as an Error.
                NetworkResult.Success(response.body()!!)
            } else
                NetworkResult.Error(IOException(
                    response.errorBody()?.string()),
                    response.raw().code
                )
        }catch (e: Exception) {
            return NetworkResult.Error(e)
        }
    }

}
