package o

import core.EventRepository as NoOpUserInfoProvider
import org.json.JSONObject

/** The [JsonConverter] that writes an action's details with the JSON mapper of [provider]'s requests. */
fun JsonConverter(provider: NoOpUserInfoProvider): JsonConverter = JsonConverter { details ->
    JSONObject(NoOpUserInfoProvider.mapper().writeValueAsString(details))
}
