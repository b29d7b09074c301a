package o

/** Where a lock code is edited from. */
enum class LockCodeSettings {
    SETTINGS,
}
