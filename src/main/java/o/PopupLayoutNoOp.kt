package o

/**
 * With an empty body, it completes without ever suspending.
 */
suspend fun popupLayoutNoOp() {
    // Intentionally does nothing.
}
