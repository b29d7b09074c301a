/*
 * A two-argument callback that ignores its string and value and does nothing.
 */
package app

object NoOpStringCallback : (String, Any?) -> Unit {
    override fun invoke(str: String, obj: Any?) {
    }
}
