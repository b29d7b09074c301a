/*
 * Suspend callback that ignores its first argument and passes the throwable to LogFacade.report.
 */
package o

import o.LogFacade

public class ErrorLoggingLambda : suspend (Any?, Throwable) -> Unit {

    override suspend fun invoke(collector: Any?, error: Throwable) {
        LogFacade.report(error)
    }
}
