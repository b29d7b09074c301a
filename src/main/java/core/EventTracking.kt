package core

import com.prirero.android.domain.data.model.PrireRoEvent

/**
 * What [EventRepository.cacheEvent] applies to an event before it is stored. The sources hold no
 * body for it and no caller reaches it, so it refuses rather than store an event it never set up.
 */
object EventTracking {
    fun applyTracking(event: PrireRoEvent) {
        throw UnsupportedOperationException("The tracking applied to event ${event.appEIDPID} is not in the sources")
    }
}
