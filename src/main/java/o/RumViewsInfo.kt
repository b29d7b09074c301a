/*
 * Shared singleton of RumDebugListenerLambda, constructed with a zero byte argument.
 */
package o

object RumViewsInfo : RumDebugListenerLambda(0.toByte())
