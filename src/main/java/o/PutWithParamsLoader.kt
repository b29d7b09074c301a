/*
 * Sends the caller's map through apiService.put together with a second map of environment values:
 * branding, scheme, language code and device id. The result becomes Success with the body, Error
 * with the error text and status, or Error for a thrown exception.
 */
package o

import core.EventRepository
import com.prirero.android.models.result.NetworkResult
import java.io.IOException

public suspend fun putParams(repository: EventRepository, str: String, map: Map<String, Any?>): NetworkResult<*> {
    return try {
        // Each value is read when the call runs, with AppEnvironment.current() looked up
        // separately for each value.
        val mapOf = mapOf(
            "branding" to AppEnvironment.Companion.current().branding(),
            "scheme" to AppEnvironment.Companion.current().scheme(),
            "language" to DeviceUtils.languageCode(),
            "deviceId" to AppEnvironment.Companion.current().deviceId()
        );
        val putWithParams = repository.apiService.put(str, map, mapOf);
        if (putWithParams.isSuccessful()) {
            NetworkResult.Success(putWithParams.body()!!)
        } else {
            NetworkResult.Error<kotlin.Nothing>(IOException(putWithParams.errorBody()?.string()), putWithParams.raw().code)
        }
    } catch (e: kotlin.coroutines.cancellation.CancellationException) {
        throw e
    } catch (e: Exception) {
        NetworkResult.Error<kotlin.Nothing>(e)
    }
}
