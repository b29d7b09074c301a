package app

/** A handler that is told to handle (NoOpHandler does nothing). */
interface EventHandler {
    fun handle()
}
