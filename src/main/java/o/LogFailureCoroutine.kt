/*
 * Hands the throwable itself to LogFacade.error rather than logging only its text.
 */
package o

import o.LogFacade

internal suspend fun LogFailureCoroutine(it: Throwable) {
    LogFacade.error(it)
}
