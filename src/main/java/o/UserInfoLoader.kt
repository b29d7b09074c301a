/*
 * Loads user info for an invitation token. An id string is obtained by reflection, then
 * apiService.loadUserInfo is called with that id and a map holding the token, and the response is
 * folded into a NetworkResult.
 */
package o

import core.EventRepository
import android.graphics.PointF
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.prirero.android.models.result.NetworkResult
import java.io.IOException

public suspend fun fetchUserInfo(repository: EventRepository, str: String): NetworkResult<*> {
    return try {
        // The id comes from a static read() on a class that is resolved at runtime
        val appId = try {
            // The char and both int arguments for ClassLookup.find are computed at runtime from
            // platform calls. The sign of the length picks -1, 0 or 1, and 32 is added to it.
            val c = (ViewConfiguration.getScrollDefaultDelay() shr 16).toChar()
            val length = PointF.length(0.0f, 0.0f)
            (ClassLookup.find(c, (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1) + 32,
                ExpandableListView.getPackedPositionGroup(0L)) as Class<*>).getMethod("read").invoke(null) as String
        } catch (t: Throwable) {
            // Method.invoke wraps failures thrown by read() in InvocationTargetException, so
            // rethrowing the cause lets the outer catches see the real exception. A Throwable that
            // is not an Exception propagates out of the function.
            throw t.cause ?: t
        }
        val map = mapOf("invitationToken" to str)
        val callAppUserInfo = repository.apiService.loadUserInfo(appId, map);
        if (callAppUserInfo.isSuccessful()) {
            NetworkResult.Success(callAppUserInfo.body()!!)
        } else {
            NetworkResult.Error<kotlin.Nothing>(IOException(callAppUserInfo.errorBody()?.string()), callAppUserInfo.raw().code)
        }
    } catch (e: kotlin.coroutines.cancellation.CancellationException) {
        throw e
    } catch (e: Exception) {
        NetworkResult.Error<kotlin.Nothing>(e)
    }
}
