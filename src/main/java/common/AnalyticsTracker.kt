package common

import analytics.EventTracker
import android.content.Context
import com.prirero.android.utils.analytics.events.Event
import com.prirero.android.utils.analytics.events.PrireRoAnalyticsEvent
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import o.UserActionTrackingStrategy

/**
 * The app's analytics hub. Screens and actions ask [shouldTrack] and hand the event to [track],
 * which passes it on to the enabled services registered with [register] that take it. An event tracked while
 * no service is registered waits in [pendingEvents] until [dispatch] hands it on. Its companion is
 * the app-wide [o.AnalyticsTracker].
 */
class AnalyticsTracker private constructor() {

    private val trackers = CopyOnWriteArrayList<EventTracker>()

    /** Events that no service has taken yet. */
    val pendingEvents: MutableList<Event> = CopyOnWriteArrayList()

    /** The screen the user is on, for the services that report it; null while none is known. */
    var currentView: String? = null

    /** One id for all the events of this run of the app. */
    private val sessionId = UUID.randomUUID().toString()

    fun currentSessionId(): String = sessionId

    /** Adds [tracker] and hands it the events that were waiting. */
    fun register(tracker: EventTracker) {
        trackers.addIfAbsent(tracker)
        dispatch()
    }

    fun track(event: Event) {
        pendingEvents.add(event)
        dispatch()
    }

    fun trackEvent(event: Event) = track(event)

    /**
     * Hands each waiting event to the enabled services that take it: the app's own events ([PrireRoAnalyticsEvent]) to the
     * trackers of them, the others to the user-action services; an event that no enabled service takes keeps waiting.
     */
    fun dispatch() {
        val enabled = trackers.filter { it.isEnabled() }
        if (enabled.isEmpty()) return
        for (event in pendingEvents) {
            val takers = enabled.filter { (it is UserActionTrackingStrategy) != (event is PrireRoAnalyticsEvent) }
            if (takers.isEmpty()) continue
            pendingEvents.remove(event)
            takers.forEach { it.track(event) }
        }
    }

    companion object : o.AnalyticsTracker {
        private val INSTANCE = AnalyticsTracker()

        @JvmStatic fun getInstance(): AnalyticsTracker = INSTANCE
        @JvmStatic fun get(): AnalyticsTracker = INSTANCE
        @JvmStatic fun instance(): AnalyticsTracker = INSTANCE

        /** An event without a name cannot be reported. */
        @JvmStatic override fun shouldTrack(event: Event): Boolean = !event.eventName.isNullOrEmpty()
        @JvmStatic fun isTrackable(event: Event): Boolean = shouldTrack(event)
        @JvmStatic fun canTrack(event: Event): Boolean = shouldTrack(event)
        @JvmStatic fun isEnabled(event: Event): Boolean = shouldTrack(event)

        /** True while at least one registered service is enabled. */
        override fun isEnabled(): Boolean = INSTANCE.trackers.any { it.isEnabled() }

        override fun isAvailable(context: Context): Boolean = isEnabled()
    }
}
