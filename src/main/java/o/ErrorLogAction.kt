package o

class ErrorLogAction {
    suspend operator fun invoke(e: Throwable) {
        // Passes the throwable to ErrorHandler; nothing is rethrown here.
        ErrorHandler.handle(e)
    }
}
