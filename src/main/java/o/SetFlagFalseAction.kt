package o

import androidx.compose.runtime.MutableState

/**
 * Sets the flag state to false.
 */
class SetFlagFalseAction(private val flag: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        // Only sets the value to false; calling it repeatedly changes nothing more.
        flag.value = false
    }
}
