/*
 * Callback that sets the given expanded flag to false whenever it is invoked.
 */
package o


internal class ResetFlagAction(
  private val flag: androidx.compose.runtime.MutableState<Boolean>,
) : () -> Unit {
  override fun invoke() {
    DiagnosticsActivity.setExpanded(flag, false)
  }
}
