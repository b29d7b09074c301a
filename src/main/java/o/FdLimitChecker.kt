/*
 * Reports whether the process has fewer than 800 open file descriptors by listing /proc/self/fd,
 * and reuses a cached answer between scans. A null listing counts as zero.
 */
package o

import android.os.SystemClock
import java.io.File

internal object FdLimitChecker {

    private val fdDir = File("/proc/self/fd")
    private var count = 30
    private var lastCheck = SystemClock.uptimeMillis()
    private var cached = true

    fun check(): Boolean {
        synchronized(this) {
            // count starts at 30, so the first call always scans.
            if (count++ < 30 && SystemClock.uptimeMillis() <= lastCheck + 30_000) {
                return cached
            }
            count = 0
            lastCheck = SystemClock.uptimeMillis()
            // Counts the open file descriptors again at most every 30 calls or 30 seconds.
            cached = (fdDir.list() ?: emptyArray()).size < 800
            return cached
        }
    }
}
