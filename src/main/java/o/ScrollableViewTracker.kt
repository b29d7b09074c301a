package o

import android.os.SystemClock

/** Tracks the app's scrollable views. */
class ScrollableViewTracker {

    /** When a screen last told that it is shown ([SystemClock.elapsedRealtime]); 0 before any. */
    @Volatile
    var lastScreenShownAt = 0L
        private set

    fun trackScreen() {
        lastScreenShownAt = SystemClock.elapsedRealtime()
    }
}
