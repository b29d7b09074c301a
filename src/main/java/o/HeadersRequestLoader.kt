/*
 * Calls apiService.getWithHeaders with an empty parameter map and a header map holding branding()
 * under the key "scheme" and the default locale's language tag. The Retrofit response, or any
 * thrown exception, is folded into a NetworkResult.
 */
package o

import core.EventRepository
import com.prirero.android.models.result.NetworkResult
import java.io.IOException
import java.util.Locale

public suspend fun fetchWithHeaders(repository: EventRepository, str: String): NetworkResult<*> {
    return try {
        val map = emptyMap<String, Any>()
        val mapOf = mapOf(
            "scheme" to AppEnvironment.Companion.current().branding(),
            "Accept-Language" to Locale.getDefault().toLanguageTag()
        )
        val get = repository.apiService.getWithHeaders(str, map, mapOf);
        if (get.isSuccessful()) {
            // body() is asserted non-null, so a successful reply with an empty body throws here
            // and ends up as an Error through the generic catch.
            NetworkResult.Success(get.body()!!)
        } else {
            // A non-2xx reply becomes an Error pairing the HTTP status code with an IOException
            // whose message is the error body text, or null if there is none.
            NetworkResult.Error<kotlin.Nothing>(IOException(get.errorBody()?.string()), get.raw().code)
        }
    } catch (e: kotlin.coroutines.cancellation.CancellationException) {
        throw e
    } catch (e: Exception) {
        NetworkResult.Error<kotlin.Nothing>(e)
    }
}
