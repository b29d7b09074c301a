/*
 * Shared no-op callback; invoking it changes no state and returns Unit.
 */
package o

object EmptyAction : () -> Unit {
    override fun invoke() {
    }
}
