package app

/**
 * An [EventHandler] that does nothing.
 */
object NoOpHandler : EventHandler {
    /**
     * Ignores every call, for places where a handler is required.
     */
    override fun handle() {}
}
