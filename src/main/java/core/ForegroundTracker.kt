package core

import android.os.SystemClock

/** Measures how long the app stays in the foreground. */
class ForegroundTracker {
    private var startedAt = -1L

    /** Time spent in the foreground over all finished visits, in milliseconds. */
    var foregroundMillis = 0L
        private set

    /** Ends the current visit, if one runs. */
    fun stop() {
        if (startedAt >= 0) {
            foregroundMillis += SystemClock.elapsedRealtime() - startedAt
            startedAt = -1L
        }
    }

    companion object {
        /** Starts a visit of [tracker]. */
        @JvmStatic
        fun start(tracker: ForegroundTracker) {
            tracker.startedAt = SystemClock.elapsedRealtime()
        }
    }
}
