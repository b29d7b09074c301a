package o

import android.app.Activity

/**
 * Per-activity registration with a listener that receives events for an activity.
 */
interface ActivityCallbacks {

    fun attach(listener: Listener)

    fun attach(activity: Activity)

    fun detach(activity: Activity)

    /**
     * Receives each event together with the activity it concerns.
     */
    fun interface Listener {
        fun onEvent(activity: Activity, event: ActivityEvent.Info)
    }
}
