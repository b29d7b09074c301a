/*
 * Suspending extension that resets a SessionHandler by calling resetSession.
 */
package app

suspend fun SessionHandler.reset() {
    resetSession()
}
