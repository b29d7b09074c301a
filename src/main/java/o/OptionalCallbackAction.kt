/*
 * Zero-argument callback that forwards to the wrapped callback and does nothing when it is null.
 */
package o

class OptionalCallbackAction(
  private val callback: (() -> Unit)?,
) : () -> Unit {
  override fun invoke() {
    callback?.invoke()
  }
}
