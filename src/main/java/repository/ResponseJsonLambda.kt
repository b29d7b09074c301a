/*
 * Serializes the map's "response" value to JSON; a null map or a null value gives null.
 */
package repository

import core.EventRepository

fun EventRepository.responseJsonLambda(url: Map<String, Any?>?): String? {
    return url?.get("response")?.let {
          response ->
        //### Unpack data from response wrapper
          val data =
              if (response is Map<*, *>) {
                  // A map with a list under "rows" is reduced to converted rows; otherwise the
                  // whole map is serialized.
                  val rows = response["rows"]
                  if (rows is List<*>) EventRepository.convertRows(rows) else response
              } else if (response is List<*>) {
                  EventRepository.convertRows(response)
              } else {
                  response
              }
          //### Serialize to json
          EventRepository.objectMapper().writeValueAsString(data)
      }
}
