package o

/**
 * Sets the flag state to false.
 */
class SetFlagFalseAction(private val flag: AnimatedInt<Boolean>) : () -> Unit {
    override fun invoke() {
        // Only sets the value to false; calling it repeatedly changes nothing more.
        flag.setValue(false)
    }
}
