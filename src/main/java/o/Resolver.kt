/*
 * Resolves one value from a current, previous and next value. measure yields a Long key, and
 * State.resolve passes that key into merge. State holds mutable settings, a miss counter and an
 * executor.
 */
package o

import androidx.concurrent.futures.CallbackToFutureAdapter
import java.util.concurrent.Executor

interface Resolver<V : Scaled> {

    val isReady: Boolean

    fun refresh(key: Long, current: V, previous: V, next: V): V
    fun measure(current: V, previous: V, next: V) : Long
    fun merge(key: Long, current: V, previous: V, next: V) : V
    fun combine(current: V, previous: V, next: V) : V

    class State {
        var future: CallbackToFutureAdapter.Completer<Int>? = null
        var settings: Config.Settings? = null
        var enabled: Boolean = false
        var config: Config? = null
        var counter: MissCounter? = null
        private var executor: Executor? = null

        /**
         * Starts disabled and wraps the given source in a new MissCounter.
         */
        constructor(config: Config?, source: CounterSource?, executor: Executor?) {
            enabled = false
            this.config = config
            counter = MissCounter(source)
            this.executor = executor
        }

        constructor()

        companion object {

            /**
             * Merges the values at the key measured for them.
             */
            @JvmStatic
            fun <V : Scaled> resolve(of: Resolver<V>, type: V, type1: V, type2: V) : V {
                // The measured key becomes merge's first argument, followed by the same three
                // values in the same order.
                return of.measure(type, type1, type2)
                    .run { of.merge(this, type, type1, type2) }
            }
        }
    }
}
