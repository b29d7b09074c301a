package app

/**
 * The in-app chat of the events on this device. The conversations on screen belong to the active
 * event, so only its chat messages can be handed to the chat; those of another event are shown as
 * notifications.
 */
class ChatRepository(private val events: EventManager) {
    suspend fun isChatEnabled(eventId: String?, personId: String?): Boolean =
        eventId != null && personId != null && events.hasEvent(eventId, personId)
}
