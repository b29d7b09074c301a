/*
 * A singleton SessionEvent subtype that carries no state of its own.
 */
package o

object StopSession : SessionEvent()
