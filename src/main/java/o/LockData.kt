package o

/**
 * What the user set for a lock: the password (or PIN) and whether a fingerprint may unlock it.
 * The app lock and each event lock keep one; both change it in place.
 */
data class LockData @JvmOverloads constructor(
    @JvmField var lockPassword: String? = null,
    @JvmField var useFingerprint: Boolean = false,
)
