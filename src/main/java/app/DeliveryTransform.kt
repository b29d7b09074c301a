package app

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

// Emits each dispatched value downstream, then marks it as delivered.
internal fun <T> Flow<ChannelDispatcher.Message.Dispatch.Value<T>>.acknowledgeDelivery(): Flow<T> = flow {
    this@acknowledgeDelivery.collect { value ->
        emit(value.value)
        // Completed only after emit returns, so downstream has finished handling the value.
        value.delivered.complete(Unit)
    }
}
