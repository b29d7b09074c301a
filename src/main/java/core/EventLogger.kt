package core

import o.LogFacade

/** Keeps the app's lifecycle messages until they are flushed to the log. */
class EventLogger {
    private val pending = ArrayList<String>()

    @Synchronized
    fun log(message: String) {
        pending.add(message)
    }

    companion object {
        private const val TAG = "EventLogger"

        /** Writes [logger]'s kept messages to the log, oldest first, and forgets them. */
        @JvmStatic
        fun flush(logger: EventLogger) {
            val messages = synchronized(logger) {
                ArrayList(logger.pending).also { logger.pending.clear() }
            }
            messages.forEach { LogFacade.log(TAG, it) }
        }
    }
}
