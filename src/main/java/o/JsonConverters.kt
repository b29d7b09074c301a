package o

import core.EventRepository
import org.json.JSONObject

/** The [JsonConverter] that writes an action's details with the JSON mapper of [provider]'s requests. */
fun JsonConverter(provider: EventRepository): JsonConverter = JsonConverter { details ->
    JSONObject(EventRepository.mapper().writeValueAsString(details))
}
