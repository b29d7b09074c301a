package o

import o.LogFacade as ErrorReporter

/**
 * Ignores the collector argument and only forwards the error for reporting.
 */
public class ErrorLoggingLambda : suspend (Any?, Throwable) -> Unit {

    override suspend fun invoke(collector: Any?, error: Throwable) {
        ErrorReporter.report(error)
    }
}
