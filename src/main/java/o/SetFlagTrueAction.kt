package o

import androidx.compose.runtime.MutableState

/**
 * Sets the flag state to true.
 */
class SetFlagTrueAction(private val flag: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        // Only sets the value to true; it never reads it first.
        flag.value = true
    }
}
