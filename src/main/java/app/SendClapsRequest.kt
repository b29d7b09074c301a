/*
 * Posts a claps count as the only body parameter to a reactions endpoint on the node of
 * provider.event, returning the outcome as NetworkResult.
 */
package app

import core.EventRepository
import com.prirero.android.models.result.NetworkResult
import java.io.IOException

class SendClapsRequest(private var claps: Int, private var provider: EventRepository, private var eid: String) {

    suspend operator fun invoke(): NetworkResult<*> {
        return try {
            val params = mutableMapOf<String, Any>()
            params["claps"] = claps
            val event = provider.event
            // The event's own eid fills the first %s and the constructor's eid fills the second.
            // For example, nodeUrl N, event eid A and eid B give
            // N/api/v1/eid/A/log/live-stream/B/reactions. nodeUrl is joined as it is, with no
            // separator added.
            val url = "${event.nodeUrl}${String.format(
                "/api/v1/eid/%s/log/live-stream/%s/reactions",
                event.eid,
                eid
            )}"
            val result = provider.api.post(url, params, emptyMap())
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
