package o

import o.LogFacade as ErrorReporter

/** Passes the given [error] to [ErrorReporter]. */
class ErrorReportLambda {

    /**
     * The collector argument is ignored; only the error is reported.
     */
    suspend operator fun invoke(collector: Any?, error: Throwable) {
        ErrorReporter.report(error)
    }
}
