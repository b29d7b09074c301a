package common

import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Hands the in-app notifications that functions post to whoever collects them; while none does,
 * the latest ones wait in the buffer.
 */
class InAppNotificationBus {
    val events = MutableSharedFlow<InAppEvent>(extraBufferCapacity = 16)
}
