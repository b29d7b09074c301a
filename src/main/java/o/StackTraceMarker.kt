/*
 * A single shared instance of StateMarker that adds no members of its own.
 */
package o

object StackTraceMarker : StateMarker()
