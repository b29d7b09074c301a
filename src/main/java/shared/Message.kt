/*
 * Wraps a single string as an event content payload.
 */
package shared

data class Message(val value: String) : EventContent()
