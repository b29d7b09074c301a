package o

import o.LogFacade

class ErrorLogAction {
    suspend operator fun invoke(e: Throwable) {
        // Passes the throwable to LogFacade; nothing is rethrown here.
        LogFacade.report(e)
    }
}
