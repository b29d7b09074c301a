package o

/** The event lock's state in this run of the app: whether the user has unlocked it. */
class LockSession private constructor() {
    @Volatile
    private var unlocked: Boolean = false

    fun isUnlocked(): Boolean = unlocked

    /** The user entered or set the code: the event stays unlocked for this run. */
    fun unlock() {
        unlocked = true
    }

    companion object {
        private val instance = LockSession()

        @JvmStatic
        fun getInstance(): LockSession = instance

        /** A session of its own, apart from the event lock's. */
        @JvmStatic
        fun create(): LockSession = LockSession()
    }
}
