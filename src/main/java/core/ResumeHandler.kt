package core

/** Counts the app's returns to the foreground (its first start included). */
class ResumeHandler private constructor() {
    @Volatile
    var resumeCount = 0
        private set

    fun onAppResumed() {
        resumeCount++
    }

    companion object {
        @JvmStatic
        val instance = ResumeHandler()
    }
}
