package app

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ClosedSendChannelException

/**
 * Unbounded channel of indexed values.
 */
class IndexedValueChannel<T> {
    /**
     * With UNLIMITED capacity, send never suspends; only closing the channel makes it fail.
     */
    val channel = Channel<IndexedValue<BaselineAnchor<T>>>(Channel.UNLIMITED)

    /**
     * Sends [value]; returns false if the channel is closed for sending.
     */
    suspend fun sendValue(value: IndexedValue<BaselineAnchor<T>>): Boolean = try {
        channel.send(value)
        true
    } catch (e: ClosedSendChannelException) {
        false
    }
}
