/*
 * Shares one upstream flow among many collectors through a single dispatcher that is created on
 * first collection. Each collection of result opens its own channel and registers it. It then
 * relays each dispatched value and confirms its delivery, and unregisters the channel when
 * collection ends for any reason.
 */
package app

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.consumeAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

class FlowMulticaster<T> private constructor(
    val scope: CoroutineScope,
    bufferSize: Int,
    val source: Flow<T>,
    val piggybackingDownstream: Boolean,
    val onEach: suspend (T) -> Unit,
    val keepUpstreamAlive: Boolean
) {
    /**
     * Uses no downstream piggybacking and keeps the upstream alive.
     */
    constructor(
        scope: CoroutineScope,
        bufferSize: Int,
        source: Flow<T>,
        onEach: suspend (T) -> Unit
    ) : this(scope, bufferSize, source, false, onEach, true)

    /**
     * Synchronized so that concurrent first collectors share one dispatcher.
     */
    val channelDispatcher: Lazy<ChannelDispatcher<T>> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ChannelDispatcher(
            scope,
            bufferSize,
            piggybackingDownstream,
            onEach,
            keepUpstreamAlive,
            source
        )
    }

    // Each collector registers its own channel with the dispatcher for as long as it collects.
    val result: Flow<T> = flow {
        // With unlimited capacity, sends into this channel never suspend waiting for this
        // collector.
        val control: Channel<ChannelDispatcher.Message.Dispatch.Value<T>> = Channel(Channel.UNLIMITED)
        val runControl = control.consumeAsFlow()
            .onStart {
                channelDispatcher.value.actor.inbox.send(ChannelDispatcher.Message.AddChannel(control))
            }

        runControl
            .acknowledgeDelivery()
            .onCompletion {
                // onCompletion also runs on cancellation or failure, so the channel is removed in
                // every case.
                channelDispatcher.value.actor.inbox.send(
                    ChannelDispatcher.Message.RemoveChannel(control)
                )
            }
            .collect { value ->
                emit(value)
            }
    }
}
