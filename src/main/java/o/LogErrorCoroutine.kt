package o

import o.LogFacade as AppLogger

internal suspend fun LogErrorCoroutine(it: Throwable) {
    // Logs only the throwable's string form, prefixed with "Error".
    AppLogger.log("Error $it")
}
