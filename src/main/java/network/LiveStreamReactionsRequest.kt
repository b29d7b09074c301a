/*
 * Fetches the reactions logged for one live stream of the repository's current event and returns
 * them as a NetworkResult.
 */
package network

import core.EventRepository

import com.prirero.android.models.result.NetworkResult
import java.io.IOException

suspend fun EventRepository.getLiveStreamReactions(streamId: String): NetworkResult<List<QAReactionDTO>> {
    return try {
        // The event's node URL is prefixed to a path built from its eid and the stream id, so eid
        // "e1" and stream "s2" give "/api/v1/eid/e1/log/live-stream/s2/reactions".
        val response = apiService.getUrl(
            event.nodeUrl + String.format(
                "/api/v1/eid/%s/log/live-stream/%s/reactions",
                event.eid,
                streamId
            )
        )
        if (response.isSuccessful) {
            NetworkResult.Success(response.body()!!)
        } else {
            // Unsuccessful call: the error body text becomes the message, the HTTP status is kept
            NetworkResult.Error(IOException(response.errorBody()?.string()), response.raw().code)
        }
    } catch (exception: Exception) {
        NetworkResult.Error(exception)
    }
}
