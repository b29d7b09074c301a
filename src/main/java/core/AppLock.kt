package core

/** The app lock's in-memory state: whether the user has unlocked it in this run of the app. */
class AppLock private constructor() {
    var unlocked: Boolean = false

    companion object {
        private val instance = AppLock()

        @JvmStatic
        fun getInstance(): AppLock = instance
    }
}
