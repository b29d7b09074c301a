package o

import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

/** Hands every value sent via [channel] to [handle], launched in the given scope, until the channel is closed. */
internal abstract class ChannelDrainer<T : Any>(scope: kotlinx.coroutines.CoroutineScope) {
    /**
     * Rendezvous channel typed as Any, so the private EMPTY sentinel can travel alongside T
     * values; each send suspends until the consumer takes it.
     */
    internal val channel = Channel<Any>(0)

    /** Is set after all [channel] related stuff is done. */
    private val completion = CompletableDeferred<Unit>()
    private val closing = AtomicBoolean(false)

    /**
     * Will be called for any value sent via [channel], except after [closeAndAwait] is called.
     *
     * Will **not** be called, after [onClose] is called.
     *
     */
    internal abstract suspend fun handle(value: T)

    /** Will be called when trying to gracefully close [channel]. */
    internal open fun onClose() {}

    /**
     * Will close [channel].
     *
     * @see [closeAndAwait]
     */
    internal suspend fun closeAndAwait() {
        // The sentinel goes through the channel itself, so it is handled only after every value
        // sent before it.
        channel.send(EMPTY)

        // wait until the channel is closed
        completion.await()
    }

    companion object {
        /** Sentinel value that asks the consumer to close. */
        private val EMPTY = Any()

        private fun ChannelDrainer<*>.close() {
            // Only the first caller runs onClose and completes, whether triggered by the sentinel
            // or by the flow ending.
            if (closing.compareAndSet(false, true)) {
                try {
                    onClose()
                } finally {
                    // In finally so the channel still closes and closeAndAwait still resumes when
                    // onClose throws.
                    channel.close()
                    completion.complete(Unit)
                }
            }
        }
    }

    init {
        channel.consumeAsFlow()
            .onEach { value ->
                if (value === EMPTY) return@onEach close()

                @Suppress("UNCHECKED_CAST")
                val converted = value as T

                handle(converted)
            }
            .onCompletion { close() }
            .launchIn(scope)
    }
}
