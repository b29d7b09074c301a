package app

/** What resets a session (ResetSessionCoroutine's reset() calls it). */
interface SessionHandler {
    fun resetSession()
}
