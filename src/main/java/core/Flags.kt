package core

/**
 * Switches of the app's screens.
 */
object Flags {
    /** Whether half-width blocks of a blocks screen sit side by side in two columns. */
    fun isBlockLayoutEnabled(): Boolean = true
}
