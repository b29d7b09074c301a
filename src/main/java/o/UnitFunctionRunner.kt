/*
 * Wraps a no-argument action and runs it each time this object is invoked.
 */
package o

class UnitFunctionRunner(private val action: () -> Unit) : () -> Unit {
    override fun invoke() = action()
}
