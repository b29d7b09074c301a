/*
 * Describes an animation sampled by play time in nanoseconds, and adapts a callback to a future by
 * passing its completer to a result listener.
 */
package app

import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.compose.animation.core.AnimationVector

interface TimedAnimation<T, V : AnimationVector> {

    fun isInfinite(): Boolean
    fun isFinishedAt(playTimeNanos: Long): Boolean
    fun durationNanos(): Long
    fun velocityAt(playTimeNanos: Long): V
    fun valueAt(playTimeNanos: Long): T
    fun converter(): VectorConverter<T, V>
    fun targetValue(): T

    class ResultResolver : CallbackToFutureAdapter.Resolver<Any?> {
        @JvmField
        var listener: CapturePipeline.ResultListener? = null

        constructor(listener: CapturePipeline.ResultListener?) {
            this.listener = listener
        }

        /**
         * This leaves listener null, so set it before the future is created or attachCompleter
         * throws.
         */
        constructor()

        /**
         * Stores the completer so the listener can complete the future later; the returned string
         * becomes the future's debug label.
         */
        override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any {
            listener!!.completer = completer
            return "waitFor3AResult"
        }
    }
}
