/*
 * Returns a subscriber's id and name pair, parsing the stream's connection data only when the
 * subscriber is not yet in the session's participants map.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.opentok.android.Subscriber
import com.prirero.android.utils.ObjectMapperFactory

// Reads the participant's id and name from the stream's connection data and caches them per subscriber.
internal suspend fun ResolveParticipant(
    subscriber: Subscriber,
    session: VideoCallSession
) = subscriber.stream.let { stream ->
    if (!session.participants.value.containsKey(subscriber)) {
        // Jackson's readValue throws if the connection data is not valid JSON.
        val data: Map<String, String> = ObjectMapperFactory.getObjectMapper()
            .readValue(stream.connection.data, object : TypeReference<Map<String, String>>() {})
        // Missing keys become empty strings, so an entry is still cached.
        val id = data["id"] ?: ""
        val name = data["name"] ?: ""

        session.participants.emit(session.participants.value.toMutableMap().apply {
            this[subscriber] = id to name
        })
    }

    session.participants.value[subscriber]!!
}
