package shared

/**
 * Logger whose log calls have no effect at all.
 */
object SilentLogger : MessageLogger {
    override fun log(tag: String, message: String) {
        // Discards every message.
    }
}
