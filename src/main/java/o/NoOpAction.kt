/*
 * A single shared action that does nothing when invoked and just returns Unit.
 */
package o

object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
