package common

import android.os.SystemClock

/** Lets one activity launch through at a time: a launch within half a second of the last one is refused. */
object ActivityLaunchGuard {
    private const val INTERVAL_MILLIS = 500L
    private var lastLaunch: Long? = null

    @JvmStatic
    @Synchronized
    fun canLaunch(): Boolean {
        val now = SystemClock.elapsedRealtime()
        val last = lastLaunch
        if (last != null && now - last < INTERVAL_MILLIS) return false
        lastLaunch = now
        return true
    }
}
