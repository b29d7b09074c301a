package core

import o.Injection

/** The app-lock preferences (encrypted), where the lock keeps its state. */
object PreferenceStore {
    private const val FILE = "appLockPreferences"

    @JvmStatic
    fun remove(key: String) {
        Injection.getEncryptedPreferences(FILE).edit().remove(key).apply()
    }
}
