package app

import androidx.concurrent.futures.CallbackToFutureAdapter

interface DurationBasedVectorSpec<V : SpecVector?> : FiniteSpec<V> {
    fun durationMillis(): Int

    fun delayMillis(): Int

    /**
     * The no-arg constructor leaves both lateinit fields unset. attachCompleter then throws
     * UninitializedPropertyAccessException until they are assigned.
     */
    class StartFocusResolver : CallbackToFutureAdapter.Resolver<Any?> {
        lateinit var controller: FocusMeteringController
        lateinit var request: MeteringRequest

        constructor(controller: FocusMeteringController, request: MeteringRequest) {
            this.controller = controller
            this.request = request
        }

        constructor()

        override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any {
            controller.executor.execute(FiniteSpec.StartTask(controller, completer, request))
            // CallbackToFutureAdapter uses this return value only as a debug label for the future.
            return "startFocusAndMetering"
        }

        /**
         * totalNanos example: delay 100 and duration 250 give 350,000,000 ns.
         */
        companion object {
            fun <V : SpecVector?> computeVector(count: DurationBasedVectorSpec<V>, type: V, type1: V, type2: V) = VectorSpec.Defaults.computeVector(count, type, type1, type2)

            // Sum of both millisecond values, converted to nanoseconds
            fun <V : SpecVector?> totalNanos(count: DurationBasedVectorSpec<V>, type: V, type1: V, type2: V) = (count.delayMillis() + count.durationMillis()) * 1000000L
        }
    }
}
