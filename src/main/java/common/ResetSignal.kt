/*
 * Declares ResetSignal, one shared singleton instance of Signal.
 */
package common

object ResetSignal : Signal()
