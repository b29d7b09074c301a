package o

/**
 * Sets the scope's flag state to false.
 */
internal class DismissFlagAction(
    private val scope: QnAState
) : () -> Unit {
    override fun invoke() {
        // Only clears the scope's flagState and leaves the sorting untouched.
        scope.flagState.value = false
    }
}
