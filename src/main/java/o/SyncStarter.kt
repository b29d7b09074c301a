package o

import com.prirero.android.domain.data.model.PrireRoEvent

/** What the syncs start from: the event processor that makes a loaded or stored event the app's current one. */
object SyncStarter {
    private val processor = EventProcessor()

    @JvmStatic
    fun eventProcessor(): EventProcessor = processor

    class EventProcessor {
        /** [event] becomes the current event, stored as the active one. */
        suspend fun process(event: PrireRoEvent) = ServiceLocator.eventRepository().setEvent(event)
    }
}
