/*
 * Binds a fixed string to a string callback and passes that string on each invocation.
 */
package o

class StringCallbackAction(
  private val callback: (String) -> Unit,
  private val value: String,
) : () -> Unit {
  override fun invoke() {
    callback(value)
  }
}
