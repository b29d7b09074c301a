/*
 * Runs a GET through provider.api with params and headers passed unchanged, null included, and
 * maps the outcome to NetworkResult.
 */
package app

import core.EventRepository
import com.prirero.android.models.result.NetworkResult
import java.io.IOException

class GetRequest(private var provider: EventRepository, private var url: String, private var params: Map<String, Any?>?, private var headers: Map<String, Any?>?) {

    suspend operator fun invoke(): NetworkResult<*> {
        return try {
            val result = provider.api.get(url, params, headers)
            if (result.isSuccessful) {
                // A null body throws here, and the catch below turns that into an Error without an
                // HTTP code.
                NetworkResult.Success(result.body()!!)
            } else {
                NetworkResult.Error(IOException(result.errorBody()?.string()), result.raw().code)
            }
        } catch (e: Exception) {
            NetworkResult.Error<Nothing>(e)
        }
    }
}
