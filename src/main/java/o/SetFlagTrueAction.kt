package o

/**
 * Sets the flag state to true.
 */
class SetFlagTrueAction(private val flag: AnimatedInt<Boolean>) : () -> Unit {
    override fun invoke() {
        // Only sets the value to true; it never reads it first.
        flag.setValue(true)
    }
}
