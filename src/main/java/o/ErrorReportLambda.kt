package o

import o.LogFacade

/** Passes the given [error] to [LogFacade]. */
class ErrorReportLambda {

    /**
     * The collector argument is ignored; only the error is reported.
     */
    suspend operator fun invoke(collector: Any?, error: Throwable) {
        LogFacade.report(error)
    }
}
