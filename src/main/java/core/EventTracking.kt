package core

import com.prirero.android.domain.data.model.PrireRoEvent

/**
 * What [EventRepository.cacheEvent] applies to an event before it is stored: the analytics ids its row carries,
 * `mixPanelPID` (Mixpanel's "pid") and `anonymizedPid` (the user id setEvent gives Crashlytics and Datadog). Both
 * come with the node's answer, read into the event under these names; the sources derive them nowhere else, so the
 * event keeps them as they came.
 */
object EventTracking {
    fun applyTracking(event: PrireRoEvent) {}
}
