package o

import o.LogFacade as ErrorHandler

class ErrorLogAction {
    suspend operator fun invoke(e: Throwable) {
        // Passes the throwable to ErrorHandler; nothing is rethrown here.
        ErrorHandler.report(e)
    }
}
