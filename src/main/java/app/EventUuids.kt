/*
 * Holds an appEidPid value together with its string-to-string uuids map.
 */
package app

class EventUuids(
    val appEidPid: String,
    val uuids: Map<String, String>
)
