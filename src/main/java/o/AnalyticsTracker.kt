/*
 * Contract for deciding whether an analytics tracker runs and which events it accepts.
 */
package o

import android.content.Context
import com.prirero.android.utils.analytics.events.Event

interface AnalyticsTracker {
    fun shouldTrack(event: Event): Boolean

    fun isEnabled(): Boolean

    fun isAvailable(context: Context): Boolean
}
