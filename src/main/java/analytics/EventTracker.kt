package analytics

import android.content.Context
import com.prirero.android.utils.analytics.events.Event

/** One analytics service that events go to ([common.AnalyticsTracker] hands them on). */
interface EventTracker {
    fun isEnabled(): Boolean

    /** Prepares the service; false when it cannot run. */
    fun initialize(context: Context): Boolean

    /** Sends [event], or keeps it for later; false when the service does not take it. */
    fun track(event: Event): Boolean
}
