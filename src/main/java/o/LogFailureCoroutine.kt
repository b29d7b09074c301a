package o

import o.LogFacade as AppLogger

internal suspend fun LogFailureCoroutine(it: Throwable) {
    // Passes the throwable itself, unlike LogErrorCoroutine, which logs only its text.
    AppLogger.error(it)
}
