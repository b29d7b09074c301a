/*
 * Logs the throwable's text, prefixed with "Error", through LogFacade.log.
 */
package o

import o.LogFacade

internal suspend fun LogErrorCoroutine(it: Throwable) {
    LogFacade.log("Error $it")
}
