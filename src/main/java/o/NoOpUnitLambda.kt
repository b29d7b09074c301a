/*
 * Accepts any value, including null, and does nothing with it.
 */
package o

object NoOpUnitLambda : (Any?) -> Unit {
    override fun invoke(value: Any?) {
    }
}
