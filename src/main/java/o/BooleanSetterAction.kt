/*
 * Callback that sets the given expanded flag to true whenever it is invoked.
 */
package o


class BooleanSetterAction(
  private val flag: androidx.compose.runtime.MutableState<Boolean>,
) : () -> Unit {
  override fun invoke() {
    DiagnosticsActivity.setExpanded(flag, true)
  }
}
