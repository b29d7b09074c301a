package o

/** The event lock's state in this run of the app: whether the user has unlocked it. */
class LockSession private constructor() {
    @Volatile
    private var unlocked: Boolean = false

    fun isUnlocked(): Boolean = unlocked

    companion object {
        private val instance = LockSession()

        @JvmStatic
        fun getInstance(): LockSession = instance
    }
}
