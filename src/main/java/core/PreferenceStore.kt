package core

import o.Injection

/** The app-lock preferences (encrypted), where the lock keeps its state. */
object PreferenceStore {
    private const val FILE = "appLockPreferences"

    @JvmStatic
    fun remove(key: String) {
        Injection.getEncryptedPreferences(FILE).edit().remove(key).apply()
    }

    /** Stores the current time under [key]. */
    @JvmStatic
    fun putNow(key: String) {
        Injection.getEncryptedPreferences(FILE).edit().putLong(key, System.currentTimeMillis()).apply()
    }

    /** The milliseconds since the time stored under [key], or -1 when none is stored. */
    @JvmStatic
    fun elapsedSince(key: String): Long {
        val time = Injection.getEncryptedPreferences(FILE).getLong(key, -1L)
        return if (time == -1L) -1L else System.currentTimeMillis() - time
    }
}
