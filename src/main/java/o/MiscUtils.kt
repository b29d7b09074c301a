/*
 * String extensions that parse JSON into a string-keyed map or a string list, using the object
 * returned by EventRepository.RemoteActionCompatParcelizer().
 */
package o

import core.EventRepository
import com.fasterxml.jackson.core.type.TypeReference

fun String.parseStringMap(): Map<String, Any> {
    // The anonymous TypeReference subclass keeps the full generic type available at runtime, which
    // a plain class literal would lose.
    return EventRepository.RemoteActionCompatParcelizer().readValue(this, object : TypeReference<Map<String, Any>>() {}) as Map<String, Any>
}

fun String.parseStringList(): List<String> {
    val x = EventRepository.RemoteActionCompatParcelizer().readValue(this, object : TypeReference<List<String>>() {}) as List<String>
    return x
}
