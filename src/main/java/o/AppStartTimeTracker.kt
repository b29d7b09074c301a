package o

import core.PreferenceStore

/** Marks when the app lock screen was last shown ("appLockTime"), the time the start check measures the lock's expiry from. */
object AppStartTimeTracker {
    @JvmStatic
    fun start() = PreferenceStore.putNow("appLockTime")
}
