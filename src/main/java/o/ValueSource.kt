/*
 * Exposes a current Long value and runs suspend blocks with a SnackbarLambda receiver, returning
 * their result.
 */
package o

interface ValueSource : WrapFocusRequesterBlock {
    fun currentValue(): Long

    suspend fun <R> runScoped(block: suspend SnackbarLambda.() -> R): R
}
